/*
 * Lists download rows whose state is not 5, and a tap can ask for downloading to resume. A tapped
 * row in state 3 or 4 is first set to state 1 in the provider. A broadcast is then sent to
 * StartServiceReceiver. Rows in state 1 or 2 do nothing on a tap.
 */
package cn.com.en8848.ui.download;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;

import cn.com.en8848.provider.table.DownloadMetaData;
import cn.com.en8848.recevice.StartServiceReceiver;
import cn.com.en8848.util.CommonUtils;

public class DownloadingFragment extends BaseDownloadTabFragment {

    @Override
    protected String getScreenName() {
        return "DownloadingFragment";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Assigned before super is called, so the value is already in place when the base class's
        // onActivityCreated runs.
        isShowOption = false;
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        String[] projection = new String[]{
                "_id",
                "super_id",
                "super_tb_name",
                "super_title",
                "title",
                "content_id",
                "content_tb_name",
                "state",
        };
        // This is the complement of DownloadedFragment's state=5 filter.
        String selection = "state" + "!=5";
        return new CursorLoader(getActivity(),
                DownloadMetaData.CONTENT_URI,
                projection, selection, null, null);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The same guards as the other tab: no action in selection mode or on a fast double click.
        if (!mAdapter.isSelect()&&!CommonUtils.isFastDoubleClick()) {
            Cursor cursor = mAdapter.getCursor();
            if (cursor.moveToPosition(position)) {
                int iId = cursor.getColumnIndex("_id");
                int iState = cursor.getColumnIndex("state");
                // The id is read as a string because it is passed as the selection argument of the
                // update below.
                String rowId = cursor.getString(iId);
                int state = cursor.getInt(iState);
                // Examples: state 4 is changed to 1 and the broadcast is sent. State 0 keeps its
                // value but still sends the broadcast. State 1 or 2 skips everything.
                if (state != 2 && state != 1) {
                    if (state == 4 || state == 3) {
                        ContentValues values = new ContentValues();
                        values.put("state", Integer.valueOf(1));
                        // Only the tapped row is changed, because it is matched by its _id.
                        getActivity().getContentResolver().update(DownloadMetaData.CONTENT_URI, values,
                                "_id" + "=?", new String[]{rowId});
                    }
                    Intent intent = new Intent("ACTION_START_DOWNLOAD_SERVICE");
                    // The explicit class routes the broadcast only to StartServiceReceiver. The
                    // action string goes with it.
                    intent.setClass(getActivity(), StartServiceReceiver.class);
                    getActivity().sendBroadcast(intent);
                }
            }
        }
    }
}
