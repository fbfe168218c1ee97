/*
 * Looks up locally cached audio files and downloaded content through the app's content provider,
 * records browsing history, and loads a ContentInfo off the main thread. The loader first reads
 * the download table and calls the API only when no stored content is found. JSON from either
 * source is checked and parsed with Gson. updateDbCache reuses the download lookup to rewrite
 * stored content only when some already exists.
 */
package cn.com.en8848.ui.content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;
import android.util.Log;

import cn.com.en8848.Constants;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.ContentInfoRequest;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.provider.table.AttachMetaData;
import cn.com.en8848.provider.table.BrowsingHistoryMetaData;
import cn.com.en8848.provider.table.DownloadMetaData;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;

import java.io.File;

public class ContentUtil {

    private static final String TAG = ContentUtil.class.getSimpleName();

    /**
     * Returns null when the cursor is null, when no row matches, or when the file at save_path is
     * missing. Only the first matching row is read.
     */
    public static String getMp3UrlCashPath(Context context, String mp3Url) {
        String cashPath = null;
        // Attachment and download lookups in this class both filter on state 5.
        String selection = "url=? AND state=?";
        Cursor cursor = context.getContentResolver().query(AttachMetaData.CONTENT_URI,
                new String[]{"save_path"}, selection,
                new String[]{mp3Url, String.valueOf(5)}, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor
                        .getColumnIndex("save_path");
                cashPath = cursor.getString(columnIndex);
                //路径对应的文件不存在时不返回该路径
                File file = new File(cashPath);
                if (!file.exists()) {
                    cashPath = null;
                }
            }
            cursor.close();
        }
        return cashPath;
    }


    /**
     * Each call inserts a new row, and this method does no check for an existing row with the same
     * data_id.
     */
    public static void addBrowsingHistory(Context context, String contentTitle,
            String contentTableName, String contentId, String contentType) {
        ContentValues cv = new ContentValues();
        cv.put("tb_name", contentTableName);
        cv.put("data_id", contentId);
        cv.put("title", contentTitle);
        cv.put("type", contentType);
        Uri uri = BrowsingHistoryMetaData.CONTENT_URI;
        Log.d(TAG, "浏览历史添加 uri:" + uri);
        context.getContentResolver().insert(uri, cv);
    }

    /**
     * 从下载表中查找是否有对应的缓存内容
     */
    private static String getDownloadCash(Context context, String contentId, String tbName) {
        String[] project = {
                "_id",
                "content_tb_name",
                "content_id",
                "content",
        };
        // Only the first row matching the id, table name and state 5 is read. A null cursor or no
        // match gives null.
        String selection = "content_id=? and content_tb_name=? and state=?";
        Cursor cursor = context.getContentResolver().query(DownloadMetaData.CONTENT_URI,
                project, selection,
                new String[]{contentId, tbName, String.valueOf(5)},
                null);
        String strContent = null;
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor
                        .getColumnIndex("content");
                strContent = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return strContent;
    }

    public static void updateDbCache(Context context, String contentId, String tbName, String strResponse) {
        String where = "content_id=? AND content_tb_name=?";
        // Writes only when non-empty content is already stored, so this never creates a download
        // row. The lookup requires state 5 but the update's where clause does not, so every row
        // for that id and table gets the new content.
        if (!TextUtils.isEmpty(getDownloadCash(context, contentId, tbName))) {
            ContentValues values = new ContentValues();
            values.put("content", strResponse);
            String[] args = {contentId, tbName};
            context.getContentResolver().update(DownloadMetaData.CONTENT_URI, values, where, args);
        }
    }


    /**
     * 负责内容缓存逻辑
     */
    public static class ContentLoader extends AsyncTaskLoader<ContentInfo> {

        String _contentId;
        String _tbName;
        ContentInfo _info;

        public ContentLoader(Context context, String contentId, String tbName) {
            super(context);
            _contentId = contentId;
            _tbName = tbName;
        }

        /**
         * Keeps the latest result so a later start can redeliver it without reloading. It is
         * passed on to the client only while the loader is started.
         */
        @Override
        public void deliverResult(ContentInfo info) {
            _info = info;
            if (isStarted()) {
                super.deliverResult(info);
            }
        }

        @Override
        protected void onStartLoading() {
            // A cached result is delivered at once. A new background load starts only when content
            // has changed or nothing is cached yet.
            if (_info != null) {
                deliverResult(_info);
            }
            if (takeContentChanged() || _info == null) {
                forceLoad();
            }
        }

        @Override
        protected void onStopLoading() {
            cancelLoad();
        }

        /**
         * Cancels any running load and drops the cached result, so the next start loads again from
         * scratch.
         */
        @Override
        protected void onReset() {
            super.onReset();
            onStopLoading();
            if(_info != null){
                _info = null;
            }
        }

        @Override
        public ContentInfo loadInBackground() {
            String strContent = ContentUtil.getDownloadCash(getContext(), _contentId, _tbName);
            if (TextUtils.isEmpty(strContent)) {
                String userId = null;

                // When the user is not logged in, userId stays null and the request is built
                // without a user.
                if (Constants.hashLogin()) {
                    userId = Constants.getUserInfo().getUserid();
                }
                strContent = APIClient.syncContentInfo(new ContentInfoRequest(_tbName, _contentId,
                        userId));
            }
            ContentInfo info = null;
            // This exact string from the API call is treated as a connection failure and returns
            // null without parsing.
            if ("can_t resolve host".equals(strContent)) {
                LogUtil.e(TAG, "服务器链接失败！");
            } else {
                // Any exception from the response check or from Gson is logged and leaves info
                // null. Every failure therefore reaches the client as a null result.
                try {
                    ResponseUtil.checkResponse(strContent);
                    info = new Gson().fromJson(strContent, ContentInfo.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }
            }
            return info;
        }
    }

}
