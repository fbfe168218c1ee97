/*
 * Lists download rows whose state is 5 and opens a tapped row's content in ShowActivity. The
 * loader's cursor is shown by the adapter held in the base class. Item clicks read the row back
 * from that same cursor by position.
 */
package cn.com.en8848.ui.download;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;

import cn.com.en8848.provider.table.DownloadMetaData;
import cn.com.en8848.ui.content.ShowActivity;
import cn.com.en8848.util.CommonUtils;

public class DownloadedFragment extends BaseDownloadTabFragment  {

    @Override
    protected String getScreenName() {
        return "DownloadedFragment";
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        String[] projection = new String[] {
                "_id",
                "super_id",
                "super_tb_name",
                "super_title",
                "title",
                "content_id",
                "content_tb_name",
                "state",
        };
        // A literal selection with no arguments. DownloadingFragment uses state != 5, so the two
        // tabs divide the rows by this value.
        String selection = "state" +"=5";
        return new CursorLoader(getActivity(),
                DownloadMetaData.CONTENT_URI,
                projection,selection, null,null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The tap is ignored while the adapter is in selection mode, or when CommonUtils reports
        // it as a fast double click.
        if(!mAdapter.isSelect()&&!CommonUtils.isFastDoubleClick()){
            Cursor cursor = mAdapter.getCursor();
            // The list position indexes the cursor directly. If the position is out of range,
            // moveToPosition returns false and nothing opens.
            if(cursor.moveToPosition(position)){
                // All three columns are in the projection above, so getColumnIndex finds each of
                // them.
                int iDataId = cursor.getColumnIndex("content_id");
                int iTbName = cursor.getColumnIndex("content_tb_name");
                int iTitle = cursor.getColumnIndex("title");
                String dataId = cursor.getString(iDataId);
                String tbName = cursor.getString(iTbName);
                String title = cursor.getString(iTitle);
                // Passes the title, the content table name and the content id, in that order.
                startActivity(ShowActivity.createIntent(getActivity(),title,tbName,dataId));
            }
        }
    }
}
