/*
 * Lists downloadable apps in a ListView and lets a tap on a row start, cancel or refuse a download
 * of that app's package file. Each row's DownLoadAppInfo carries down_state, where 0 is the
 * default state, 1 means downloading and 2 means the download has ended. getView uses down_state
 * to show or hide the progress strip, and handleDownload uses it to pick its action. The download
 * callbacks keep the row views they started with, so each UI update first checks through isBound
 * that the recycled row still shows the same position. One callback opens the package installer on
 * the saved file and sets state 2.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.DownLoadAppInfo;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;
import cn.com.en8848.utils.Toastutil;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownLoadAppAdapter extends BaseAdapter
{

    /**
     * Backing list. The constructor replaces this empty list with the caller's list, which may be
     * null (getCount then reports 0). Entries are changed in place as down_state moves.
     */
    List<DownLoadAppInfo> appInfos = new ArrayList<>();
    private Context context;

    public DownLoadAppAdapter(Context context, List<DownLoadAppInfo> appInfos)
    {
        this.context = context;
        this.appInfos = appInfos;
    }

    @Override
    public int getCount()
    {
        return appInfos == null ? 0 : appInfos.size();
    }

    @Override
    public Object getItem(int position)
    {
        return appInfos.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        // Final so the click listener created below can reach the holder's views.
        final ViewHolder viewHolder;
        if (convertView == null)
        {

            convertView = View.inflate(context, R.layout.download_app_item, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.app_name);
            viewHolder.detail = (TextView) convertView.findViewById(R.id.tv_detail);
            viewHolder.progressBar = (NumberProgressBar) convertView.findViewById(R.id.number_progress_bar);
            viewHolder.progressContainer = (LinearLayout) convertView.findViewById(R.id.progress_container);
            convertView.setTag(viewHolder);

        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DownLoadAppInfo appInfo = appInfos.get(position);

        // The bar is reset only when the container was last tagged with a different position. A
        // row redrawn for the same position keeps the progress a running download has set.
        if (!isBound(viewHolder.progressContainer, position))
        {
            viewHolder.progressBar.setProgress(0);
        }
        // Must come after the check above. This tag is what isBound compares against in the
        // download callbacks.
        viewHolder.progressContainer.setTag(position);
        // INVISIBLE rather than GONE keeps the row the same height whether or not the strip shows.
        viewHolder.progressContainer.setVisibility(appInfo.down_state == 1 ? View.VISIBLE : View.INVISIBLE);

        String img_url = appInfo.img_url;

        viewHolder.name.setText(appInfo.app_name);
        viewHolder.detail.setText(appInfo.descs);
        ImageLoaderUtil.loadImage(img_url, viewHolder.icon, R.mipmap.ic_launcher);

        // A fresh listener is set on every bind so the captured position matches the row now
        // shown.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                handleDownload(position, viewHolder.progressContainer, viewHolder.progressBar);
            }
        });

        return convertView;
    }

    /**
     * Chooses by the entry's down_state. State 1 cancels the request tagged with this position and
     * resets to 0. State 2 only shows a toast. Any other value starts a download, but it only sets
     * state 1 and shows the strip when the state was 0.
     */
    private void handleDownload(final int position, LinearLayout progressContainer, NumberProgressBar progressBar)
    {
        final DownLoadAppInfo appInfo = (DownLoadAppInfo) getItem(position);
        if (appInfo.down_state == 1)
        {// 正在下载中
            // Requests are tagged with the boxed position when they start, so the same Integer
            // cast is needed here for the tag to match.
            OkGo.getInstance().cancelTag((Integer) position);
            progressContainer.setVisibility(View.INVISIBLE);
            progressBar.setProgress(0);
            appInfo.down_state = 0;
        } else if (appInfo.down_state == 2)
        {// 下载结束
            Toastutil.show(context, "您已经下载过啦~");
        } else
        {
            // 默认状态
            if (appInfo.down_state == 0)
            {
                appInfo.down_state = 1;
                progressContainer.setVisibility(View.VISIBLE);
            }
            // The file goes to mryy/download under external storage, named after the app name plus
            // .apk. apkFile is built from the same path so the installer intent points at the file
            // FileCallback saves.
            final String dirPath = Environment.getExternalStorageDirectory() + "/mryy/download/";
            String app_url = appInfo.app_url;
            String fileName = appInfo.app_name + ".apk";
            final File apkFile = new File(Environment.getExternalStorageDirectory() + "/mryy/download/" + fileName);
            ((GetRequest) OkGo.a(app_url).tag((Integer) position)).execute(new FileCallback(dirPath, fileName)
            {

                // Calls the parent, hides the strip if the row is still bound to this position,
                // and returns the entry to state 0 so a later tap starts again.
                @Override
                public void b(Response<File> response)
                {
                    super.b(response);
                    if (isBound(progressContainer, position))
                    {
                        progressContainer.setVisibility(View.INVISIBLE);
                    }
                    appInfo.down_state = 0;
                }

                // The value read from progress is multiplied by 100 and truncated for the bar; for
                // example, 0.427 gives 42. The state is set to 1 whether or not the row is still
                // shown.
                @Override
                public void a(Progress progress)
                {
                    super.a(progress);
                    if (isBound(progressContainer, position))
                    {
                        progressBar.setProgress((int) (progress.f * 100));
                    }
                    appInfo.down_state = 1;
                }

                // Hides the strip for a still-bound row, then opens the saved file through
                // ACTION_VIEW with the package-archive MIME type. FLAG_ACTIVITY_NEW_TASK is needed
                // because the adapter's context need not be an Activity. State 2 makes later taps
                // only show the toast.
                @Override
                public void a(Response<File> response)
                {
                    if (isBound(progressContainer, position))
                    {
                        progressContainer.setVisibility(View.INVISIBLE);
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive"); // File为下载完成后的下载保存路径
                    context.startActivity(intent);
                    appInfo.down_state = 2;
                }
            });
        }
    }

    /**
     * True only when the view's tag equals this position. An untagged view, or one rebound to
     * another row, gives false, so callbacks from earlier binds leave it alone.
     */
    private boolean isBound(View view, int position)
    {
        return Integer.valueOf(position).equals(view.getTag());
    }

    /**
     * Holds a row's child views; it is stored as the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder
    {
        /**
         * 图标
         */
        ImageView icon;

        /**
         * app名称
         */
        TextView name;
        LinearLayout progressContainer;
        TextView detail;
        NumberProgressBar progressBar;
    }

}
