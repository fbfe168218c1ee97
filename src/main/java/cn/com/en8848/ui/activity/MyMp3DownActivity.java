/*
 * Lists stored ContentInfo rows whose down_state is "2" in a RecyclerView. A tap opens the item,
 * and a long press asks for confirmation before deleting its local file and resetting the row. The
 * same list backs the adapter and the click handlers, so a position maps straight to a list
 * element.
 */
package cn.com.en8848.ui.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.MyMp3DownAdapter;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.Toastutil;

import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MyMp3DownActivity extends BaseActivity
{

    RecyclerView mRecycleView;

    ImageView    mBack;

    TextView     title;

    TextView     mRight;

    /**
     * Removing an element must be followed by notifyDataSetChanged so that adapter positions stay
     * in step with this list.
     */
    private List<ContentInfo> mP3ContentInfos;
    private MyMp3DownAdapter  downAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mp3_down;
    }

    @Override
    protected void loadData() {

        // Rows become listed when down_state is "2"; deleteLocalFile sets it to "0", which drops
        // the row from this query next time.
        mP3ContentInfos = DataSupport.where("down_state=?", "2").find(ContentInfo.class);
        downAdapter = new MyMp3DownAdapter(this, R.layout.mp3_down_item, mP3ContentInfos);
        if (mRecycleView != null)
        {
            mRecycleView.setLayoutManager(new LinearLayoutManager(this));
            mRecycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            mRecycleView.setAdapter(downAdapter);
        }
        // The listener is attached even when the RecyclerView is null, although the list is then
        // never displayed.
        downAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                ContentInfo info = mP3ContentInfos.get(position);
                confirmDelete(info);
                // Returning true marks the long press as handled.
                return true;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ContentInfo info = mP3ContentInfos.get(position);

                if (info != null)
                {
                    CommonUtil.openContent(MyMp3DownActivity.this, info);
                }

            }
        });

    }

    private void confirmDelete(final ContentInfo info) {
        // The positive button deletes and updates the list; the neutral button's empty handler
        // just lets the dialog close.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("确定要删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (info != null)
                {
                    if (deleteLocalFile(info))
                    {
                        Toastutil.showToast(MyMp3DownActivity.this, "删除成功");
                        // The same object taken from the list is removed, so equality finds it.
                        mP3ContentInfos.remove(info);
                        downAdapter.notifyDataSetChanged();
                    }
                    else {
                        Toastutil.showToast(MyMp3DownActivity.this, "删除失败");
                    }

                }
            }

        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        builder.create().show();
    }

    /**
     * A file that is already missing counts as success, so its row is still cleared; when
     * File.delete fails, the row is left unchanged and false is returned.
     */
    private boolean deleteLocalFile(ContentInfo info) {
        boolean isSuccess = true;
        String filPath = info.native_mp3url;
        LogUtil.error("file_delete", filPath);
        // native_mp3url must be non-null here, because File's constructor throws
        // NullPointerException on a null path.
        File file = new File(filPath);
        if (file.exists())
        {
            LogUtil.error("file_delete", "exists");
            isSuccess = file.delete();
        }
        else {
            isSuccess = true;
        }
        if (isSuccess)
        {
            ContentValues values = new ContentValues();
            values.put("native_mp3url", "");
            values.put("down_state", "0");
            // Updates every row sharing this ori_id, clearing the local path and setting
            // down_state to "0".
            DataSupport.updateAll(ContentInfo.class, values, "ori_id=?", "" + info.ori_id);
        }
        return isSuccess;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * title and mRight are used without null checks, so view injection must have run first.
     */
    @Override
    protected void initViews() {
        title.setText("我的下载");
        mRight.setVisibility(View.INVISIBLE);
    }

    public void goBack() {
        finish();
    }

    @Override
    protected void onResume() {
        // Opens the analytics page and session timing that onPause closes.
        MobclickAgent.onPageStart("MyMp3DownActivity"); // 友盟页面统计
        MobclickAgent.onResume(this); // 友盟时长统计
        super.onResume();

    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("MyMp3DownActivity");// 友盟页面统计
        MobclickAgent.onPause(this); // 友盟时长统计
        super.onPause();
    }

}
