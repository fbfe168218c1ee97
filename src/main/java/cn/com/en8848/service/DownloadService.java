/*
 * Works through the download table one row at a time on the IntentService worker thread.
 * onHandleIntent repeatedly asks getNextJob for the first row with state 1 and hands it to
 * startJob. It stops when no row is left, when the wifi-only preference is set but the network is
 * not wifi, or when no SD card is present. startJob fetches and parses the item's JSON if needed,
 * then downloads its mp3 and lrc attachments through downloadFile, which looks up or inserts an
 * attachment row so a partial file can be resumed. Row states and local broadcasts report
 * progress, errors and completion.
 */
package cn.com.en8848.service;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.com.en8848.global.App;
import cn.com.en8848.Constants;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.ContentInfoRequest;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.provider.table.AttachMetaData;
import cn.com.en8848.provider.table.DownloadMetaData;
import cn.com.en8848.recevice.StartServiceReceiver;
import cn.com.en8848.util.Actions;
import cn.com.en8848.util.HttpUtil;
import cn.com.en8848.util.LogUtil;
import cn.com.en8848.util.MD5;
import cn.com.en8848.util.NetUtils;
import cn.com.en8848.util.Util;

import com.google.gson.Gson;

/**
 * 下载服务
 */
public class DownloadService extends IntentService{
    /**
     * Action listened for by the local receiver registered in onCreate.
     */
    public static final String ACTION_DOWNLOAD_JOB_PAUSE = "com.xuanwen.mobile.news.ACTION_DOWNLOAD_JOB_PAUSE";
    private static final String TAG = DownloadService.class.getSimpleName();

    /**
     * Kept as fields so onDestroy can unregister the same receiver that onCreate registered.
     */
    private LocalBroadcastManager mBroadcastManager;
    private Receiver mReceiver;

	public DownloadService() {
		super("DownloadService");
	}


	@Override
	protected void onHandleIntent(Intent intent) {
        try {
            // Each pass handles one row; startJob writes state 2, 4 or 5 to it in most paths, so
            // the next query for state 1 moves on to another row.
            while (true) {
                Task pair = getNextJob();

                if (pair == null)
                    return;

                //用户选择只在wifi环境下打开
                boolean isWifiDown = App.getPreferenceManager().isWifiDown();
                NetUtils.Status state = NetUtils.getNetworkState(this);
                // These conditions are rechecked before every job, so a switch away from wifi
                // mid-queue stops processing and the remaining rows keep state 1 for a later
                // start.
                if (isWifiDown) {
                    if (state != NetUtils.Status.WIFI)
                        return;
                }
                if (!Util.isSDCardExist())
                    return;
                startJob(pair);
            }

        } finally {
            // Runs on every exit, including early returns and exceptions, releasing the wake lock
            // that StartServiceReceiver acquired with startWakefulService.
            StartServiceReceiver.completeWakefulIntent(intent);
        }

	}

    private Task getNextJob() {
        String[] columns = new String[]{
                "_id",
                "super_id",
                "super_tb_name",
                "content_tb_name",
                "content_id",
                "content"
        };
        String selection = "state=?";
        //下载队列中第一个进行下载
        Cursor cursor = getContentResolver().query(DownloadMetaData.CONTENT_URI, columns, selection, new String[]{String.valueOf(1)}, null);
        Task task = null;
        // A null cursor or an empty result leaves task null, which ends the loop in
        // onHandleIntent.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int _idIndex = cursor.getColumnIndex("_id");
                int contentIdIndex = cursor.getColumnIndex("content_id");
                int tbNameIndex = cursor.getColumnIndex("content_tb_name");
                int spIndex = cursor.getColumnIndex("super_id");
                int spTbNameIndex = cursor.getColumnIndex("super_tb_name");
                int contentIndex = cursor.getColumnIndex("content");
                task = new Task();
                task._id = cursor.getString(_idIndex);
                task.tbName = cursor.getString(tbNameIndex);
                task.contentId = cursor.getString(contentIdIndex);
                task.content = cursor.getString(contentIndex);
                task.spId = cursor.getString(spIndex);
                task.spTbName = cursor.getString(spTbNameIndex);
            }
            cursor.close();
        }
        return task;
    }

    /**
     * 开始下载任务
     * @param task
     */
    private void startJob(Task task) {
        if (!Util.isSDCardExist()) {
            return;
        }
        // An empty stored response means the item's details have not been fetched yet; the user id
        // is sent only when logged in, otherwise it stays null.
        if (TextUtils.isEmpty(task.content)) {
            String userId = null;
            if (Constants.hashLogin()) {
                userId = Constants.getUserInfo().getUserid();
            }
            ContentInfoRequest request = new ContentInfoRequest(task.tbName, task.contentId, userId);
            task.content = APIClient.syncContentInfo(request);
        }

        Uri contentUri = Uri.withAppendedPath(DownloadMetaData.CONTENT_URI,task._id);
        try {
            // Content equal to this marker string is treated as an unresolved host; throwing sends
            // it to the catch block, which writes state 4 to the row.
            if ("can_t resolve host".equals(task.content)) {//域名无法解析
                throw new Exception("host link error!");
            }
            // Any exception from validation or Gson parsing lands in the catch block before the
            // row's state is changed.
            ResponseUtil.checkResponse(task.content);
            Gson gson = new Gson();
            ContentInfo contentInfo = gson.fromJson(task.content, ContentInfo.class);
            ContentValues values = new ContentValues();
            values.put("state", 2);
            // Storing the response lets a later run of this row skip the network request at the
            // top of startJob.
            values.put("content", task.content);
            getContentResolver().update(contentUri, values, null, null);

            // Broadcasts a change with progress 0 so listeners see the item has started.
            Intent intent = Actions.newDownLoadChangeIntent(task.spId, task.spTbName,task.contentId, task.tbName, 0);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

            // One-element array so the anonymous listeners can set a flag that the enclosing
            // method reads after both downloads.
            final boolean[] failed = new boolean[1];
            HttpUtil httpUtil = new HttpUtil();
            if (!TextUtils.isEmpty(contentInfo.getMp3url())) {
                String md5 = MD5.getMd5(contentInfo.getMp3url());
                // The file name is the MD5 of the URL plus .mp3, so the same URL always maps to
                // the same local file.
                String localPath = Constants.Directorys.DOWNLOAD + md5 + ".mp3";
                downloadFile(httpUtil, task.tbName, task.contentId, contentInfo.getMp3url(), localPath, new HttpUtil.DownLoadListener() {
                    public void onDownloadChange(String url, int max, int progress) {
                        ContentValues values = new ContentValues();
                        // Progress and total are saved per URL in the attachment row, which
                        // downloadFile reads to resume a later attempt.
                        values.put("compelete_size", progress);
                        values.put("end_pos",max);
                        String selection = "url=?";
                        getContentResolver().update(AttachMetaData.CONTENT_URI, values, selection, new String[]{url});
                    }

                    @Override
                    public void onDownloadDone(String url) {
                        ContentValues values = new ContentValues();
                        // Marks only the attachment row; the download row itself is set by
                        // startJob after both files are handled.
                        values.put("state", 5);
                        String selection = "url=?";
                        getContentResolver().update(AttachMetaData.CONTENT_URI, values, selection, new String[]{url});
                    }

                    @Override
                    public void onDownloadError(String url) {
                        // Besides flagging the failure, the whole download row goes to state 4 and
                        // listeners get an error broadcast, while the lrc download below is still
                        // attempted.
                        failed[0] = true;
                        //更新数据库
                        Intent intent = Actions.newDownLoadErrorIntent(task.spId, task.spTbName, task.contentId, task.tbName);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                        ContentValues values = new ContentValues();
                        values.put("state", 4);
                        getContentResolver().update(contentUri, values, null, null);
                    }
                });
            }
            // The lyrics file uses the same resume logic and listeners as the mp3; a failure of
            // either one keeps the row from reaching state 5.
            if (!TextUtils.isEmpty(contentInfo.getMp3lrc())) {
                String md5 = MD5.getMd5(contentInfo.getMp3lrc());
                String localPath = Constants.Directorys.DOWNLOAD + md5 + ".lrc";
                downloadFile(httpUtil, task.tbName, task.contentId, contentInfo.getMp3lrc(), localPath, new HttpUtil.DownLoadListener() {
                    public void onDownloadChange(String url, int max, int progress) {
                        ContentValues values = new ContentValues();
                        values.put("compelete_size", progress);
                        values.put("end_pos",max);
                        String selection = "url=?";
                        getContentResolver().update(AttachMetaData.CONTENT_URI, values, selection, new String[]{url});
                    }

                    @Override
                    public void onDownloadDone(String url) {
                        ContentValues values = new ContentValues();
                        values.put("state", 5);
                        String selection = "url=?";
                        getContentResolver().update(AttachMetaData.CONTENT_URI, values, selection, new String[]{url});
                    }

                    @Override
                    public void onDownloadError(String url) {
                        failed[0] = true;
                        Intent intent = Actions.newDownLoadErrorIntent(task.spId, task.spTbName, task.contentId, task.tbName);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                        ContentValues values = new ContentValues();
                        values.put("state", 4);
                        getContentResolver().update(contentUri, values, null, null);
                    }
                });
            }

            // If either error callback ran, the row keeps the state 4 written there and no done
            // broadcast is sent.
            if (failed[0])
                return;
            ContentValues values2 = new ContentValues();
            values2.put("state", 5);
            getContentResolver().update(contentUri, values2, null, null);
            Intent doneIntent = Actions.newDownLoadDoneIntent(task.spId, task.spTbName, task.contentId, task.tbName);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(doneIntent);
        }catch (Exception e){
            // Any failure here, including a bad response, leaves the row in state 4 so getNextJob
            // does not select it again.
            LogUtil.e(TAG, "downloadFile exception:" + e.toString());
            ContentValues values = new ContentValues();
            values.put("state", 4);
            getContentResolver().update(contentUri, values, null, null);
        }
    }

    /**
     * Starts or resumes one attachment: an existing attachment row for the URL supplies the saved
     * path and progress, otherwise a new row is inserted with the given path and a full download
     * starts.
     */
    private void downloadFile(HttpUtil httpUtil, String tbName, String contentId, String url, String loadFile, HttpUtil.DownLoadListener listener){
        //查询数据库
        Cursor cursor = getAttachCursor(url);
        int endPos = 0;
        int compeleteSize = 0;
        if(cursor == null || cursor.getCount() <= 0){
            addAttachTable(url, tbName, contentId, loadFile);
        }else{
            cursor.moveToFirst();
            int localPathIndex = cursor.getColumnIndex("save_path");
            int endPosIndex = cursor.getColumnIndex("end_pos");
            int compeleteSizeIndex = cursor.getColumnIndex("compelete_size");
            // The stored path replaces the passed one, keeping a resumed file where its earlier
            // bytes were written.
            loadFile = cursor.getString(localPathIndex);
            endPos = cursor.getInt(endPosIndex);
            compeleteSize = cursor.getInt(compeleteSizeIndex);
        }
        if(cursor != null){
            cursor.close();
        }
        // For a newly inserted row endPos stays 0, so the file downloads from the start; a stored
        // row with, say, compelete_size 300 and end_pos 1000 calls the ranged overload with 300
        // and 1000.
        if(endPos <= 0){
            httpUtil.downloadFile(url, loadFile, true, listener);
        }else{
            httpUtil.downloadFile(url, loadFile, compeleteSize, endPos, listener);
        }
    }

    /**
     * Queries the attachment table by exact URL, returning the columns downloadFile needs to
     * resume.
     */
    private Cursor getAttachCursor(String url) {
        String getAttach_Id = "url=?";
        String[] columns = new String[]{"_id", "save_path", "compelete_size", "end_pos"};
        String[] selectionArgs = new String[]{url};
        return getContentResolver().query(AttachMetaData.CONTENT_URI, columns, getAttach_Id, selectionArgs, null);
    }

    /**
     * Creates the attachment row without progress columns; the progress callbacks fill them in by
     * matching url.
     */
    private void addAttachTable(String url, String tbName, String contentId, String loadFile){
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("content_tb_name", tbName);
        values.put("content_id", contentId);
        values.put("save_path", loadFile);
        getContentResolver().insert(AttachMetaData.CONTENT_URI, values);
    }

    @Override
    public void onCreate() {
        // Registration happens once per service instance, before any intent is handled, and is
        // undone in onDestroy.
        mBroadcastManager = LocalBroadcastManager.getInstance(this);
        mReceiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DOWNLOAD_JOB_PAUSE);
        mBroadcastManager.registerReceiver(mReceiver,filter);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        mBroadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Values copied from one download row; content holds the raw JSON response and is filled in by
     * startJob when the row has none.
     */
    private class Task{
        String _id;
        String tbName;
        String contentId;
        String spId;
        String spTbName;
        String content;
    }

    //广播接受器
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(ACTION_DOWNLOAD_JOB_PAUSE.equals(action)){
            }
        }
    }
}
