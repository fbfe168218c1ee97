/*
 * Exposes the app's SQLite tables through content URIs under AUTHORITY. A static UriMatcher turns
 * each path into a code, a plain table name for whole-table operations or the name plus a numeric
 * segment for one row; each of query, getType, insert, bulkInsert, delete and update switches on
 * that code and hands mOpenHelper and the arguments to the matching MetaData Helper. Unmatched
 * URIs, and codes a method has no case for, throw IllegalArgumentException. delete, update and
 * bulkInsert notify observers of the URI afterwards, while query registers its cursor to watch it.
 */
package cn.com.en8848.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import cn.com.en8848.provider.table.AttachMetaData;
import cn.com.en8848.provider.table.BrowsingHistoryMetaData;
import cn.com.en8848.provider.table.ChannelMetaData;
import cn.com.en8848.provider.table.DownloadMetaData;
import cn.com.en8848.provider.table.MarkMetaData;
import cn.com.en8848.util.LogUtil;

/**
 * onCreate must run before any other method, since every operation reads the mOpenHelper set
 * there.
 */
public class EnContentProvider extends ContentProvider {

    private static final String TAG = EnContentProvider.class.getSimpleName();
    /**
     * Every registered path is matched under this authority; a URI with another authority yields
     * NO_MATCH and so an IllegalArgumentException.
     */
    public static final String AUTHORITY = "cn.com.en8848.provider.EnContentProvider";

    /**
     * Shared by all instances and filled once in the static block; NO_MATCH makes match return -1
     * for unregistered paths, which falls to each switch's default.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * One helper per provider instance, passed to every MetaData Helper call.
     */
    private DatabaseHelper mOpenHelper;

    /**
     * Codes come in pairs: an odd value for a whole table, the next even value for a single row of
     * it.
     */
    private static final int BROWSING_HISTORYS = 1;
    private static final int BROWSING_HISTORY_ITEM = 2;

    private static final int MARKS = 3;
    private static final int MARK_ITEM = 4;

    private static final int CHANNELS = 5;
    private static final int CHANNEL_ITEM = 6;

    private static final int DOWNLOADS = 7;
    private static final int DOWNLOAD_ITEM = 8;
    /**
     * 第2套下载程序
     */
    private static final int ATTACHS = 9;
    private static final int ATTACHS_ITEM = 10;

    static {
        /**浏览历史*/
        sUriMatcher.addURI(AUTHORITY, "browsing_history", BROWSING_HISTORYS);
        // # matches only a numeric segment, so browsing_history/42 yields BROWSING_HISTORY_ITEM
        // while browsing_history/abc yields NO_MATCH.
        sUriMatcher.addURI(AUTHORITY, "browsing_history/#", BROWSING_HISTORY_ITEM);
        /**收藏*/
        sUriMatcher.addURI(AUTHORITY, "mark", MARKS);
        sUriMatcher.addURI(AUTHORITY, "mark/#", MARK_ITEM);

        /**频道*/
        sUriMatcher.addURI(AUTHORITY, "channel", CHANNELS);
        sUriMatcher.addURI(AUTHORITY, "channel/#", CHANNEL_ITEM);

        /**下载*/
        sUriMatcher.addURI(AUTHORITY, "download", DOWNLOADS);
        sUriMatcher.addURI(AUTHORITY, "download/#", DOWNLOAD_ITEM);

        sUriMatcher.addURI(AUTHORITY, "attach", ATTACHS);
        sUriMatcher.addURI(AUTHORITY, "attach/#", ATTACHS_ITEM);
    }

    public EnContentProvider() {
    }

    @Override
    public boolean onCreate() {
        LogUtil.d(TAG, "EnContentProvider 创建");
        // Only builds the helper; the database file is opened lazily by the first
        // getReadableDatabase or getWritableDatabase call.
        mOpenHelper = new DatabaseHelper(getContext());

        // Returning true reports a successful load to the system.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c;
        // Seven of the ten codes are handled: CHANNEL_ITEM, DOWNLOAD_ITEM and ATTACHS_ITEM reach
        // default and throw, as does any unmatched URI.
        switch (sUriMatcher.match(uri)) {
            case BROWSING_HISTORYS:
                c = BrowsingHistoryMetaData.Helper.queryAll(mOpenHelper, projection, selection, selectionArgs, sortOrder);
                break;
            case BROWSING_HISTORY_ITEM:
                String dataId = uri.getPathSegments().get(1);
                c = BrowsingHistoryMetaData.Helper.queryByDataId(mOpenHelper, dataId, projection, selection, selectionArgs, sortOrder);
                break;
            case MARKS:
                c = MarkMetaData.Helper.queryAll(mOpenHelper, projection, selection, selectionArgs, sortOrder);
                break;
            case MARK_ITEM:
                String markId = uri.getPathSegments().get(1);
                c = MarkMetaData.Helper.queryByDataId(mOpenHelper, markId, projection, selection, selectionArgs, sortOrder);
                break;
            case CHANNELS:
                c = ChannelMetaData.Helper.queryAll(mOpenHelper, projection, selection, selectionArgs, sortOrder);
                break;
            case DOWNLOADS:
                c = DownloadMetaData.Helper.query(mOpenHelper, projection, selection, selectionArgs, sortOrder);
                break;
            case ATTACHS:
                c = AttachMetaData.Helper.query(mOpenHelper, projection, selection, selectionArgs, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Tell the cursor what uri to watch, so it knows when its source data changes
        c.setNotificationUri(getContext().getContentResolver(), uri);
        // Lets the returned cursor see later notifyChange calls for this URI, such as those made
        // by delete, update and bulkInsert.
        return c;
    }

    @Override
    public String getType(Uri uri) {
        String type = null;
        // Unlike query, every one of the ten codes has a MIME type: vnd.android.cursor.dir for
        // whole tables, vnd.android.cursor.item for single rows.
        switch (sUriMatcher.match(uri)) {
            case BROWSING_HISTORYS:
                type = "vnd.android.cursor.dir/vnd.android_browsing_history.browsing_history";
                break;
            case BROWSING_HISTORY_ITEM:
                type = "vnd.android.cursor.item/vnd.android_browsing_history.browsing_history";
                break;
            case MARKS:
                type = "vnd.android.cursor.dir/vnd.android_mark.mark";
                break;
            case MARK_ITEM:
                type = "vnd.android.cursor.item/vnd.android_mark.mark";
                break;
            case CHANNELS:
                type = "vnd.android.cursor.dir/vnd.android_channel.channel";
                break;
            case CHANNEL_ITEM:
                type = "vnd.android.cursor.item/vnd.android_channel.channel";
                break;
            case DOWNLOADS:
                type = "vnd.android.cursor.dir/vnd.android_download.download";
                break;
            case DOWNLOAD_ITEM:
                type = "vnd.android.cursor.item/vnd.android_download.download";
                break;
            case ATTACHS:
                type = "vnd.android.cursor.dir/vnd.android_attach.attach";
                break;
            case ATTACHS_ITEM:
                type = "vnd.android.cursor.item/vnd.android_attach.attach";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // type is never returned as null, since every non-matching path throws first.
        return type;
    }

    /**
     * See {@link android.content.ContentProvider#bulkInsert(Uri, ContentValues[])}
     *
     * @param uri
     * @param values
     * @return Count of affected rows.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int numInsertedRows = 0;
        // Only the whole channel table accepts bulk inserts; any other URI throws before a
        // transaction is opened.
        switch (sUriMatcher.match(uri)) {
            case CHANNELS:
                SQLiteDatabase db = mOpenHelper.getWritableDatabase();
                // Wraps the per-row inserts in one transaction on the helper's writable database;
                // endTransaction in finally commits only if setTransactionSuccessful was reached,
                // so an exception from any insert ends the transaction without marking it
                // successful.
                db.beginTransaction();
                try {
                    // The count is values.length, set before inserting, so a row whose insert
                    // returns null (only logged) still counts; e.g. three values with one failed
                    // insert return 3. A null array throws NullPointerException here.
                    numInsertedRows = values.length;
                    for (int i = 0; i < numInsertedRows; i++) {
                        // Goes through insert, so each row takes the CHANNELS branch there and is
                        // handed to ChannelMetaData.Helper.insert.
                        insert(uri, values[i]);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // One change notification for the whole batch, sent after the transaction has ended.
        getContext().getContentResolver().notifyChange(uri, null);
        return numInsertedRows;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        Uri newUri;
        // Inserts accept only whole-table URIs; a row URI such as mark/42 reaches default and
        // throws.
        switch (sUriMatcher.match(uri)) {
            case BROWSING_HISTORYS:
                newUri = BrowsingHistoryMetaData.Helper.insert(getContext(), mOpenHelper, initialValues);
                break;
            case MARKS:
                newUri = MarkMetaData.Helper.insert(getContext(), mOpenHelper, initialValues);
                break;
            case CHANNELS:
                newUri = ChannelMetaData.Helper.insert(getContext(), mOpenHelper, initialValues);
                break;
            case DOWNLOADS:
                newUri = DownloadMetaData.Helper.insert(getContext(), mOpenHelper, initialValues);
                break;
            case ATTACHS:
                newUri = AttachMetaData.Helper.insert(getContext(), mOpenHelper, initialValues);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // A null result is logged and returned as is, not thrown, and this method sends no change
        // notification itself.
        if (newUri == null) {
            LogUtil.e(TAG, "Failed to insert row into " + uri);
        }
        return newUri;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        int count;
        // All ten codes are handled, so for delete only an unmatched URI throws.
        switch (sUriMatcher.match(uri)) {
            case BROWSING_HISTORYS:
                count = BrowsingHistoryMetaData.Helper.deleteAll(mOpenHelper, where, whereArgs);
                break;
            case BROWSING_HISTORY_ITEM:
                // Row URIs pass the numeric segment as the id, along with the caller's where and
                // whereArgs.
                String itemId = uri.getPathSegments().get(1);
                count = BrowsingHistoryMetaData.Helper.deleteById(mOpenHelper, itemId, where, whereArgs);
                break;
            case MARKS:
                count = MarkMetaData.Helper.deleteAll(mOpenHelper, where, whereArgs);
                break;
            case MARK_ITEM:
                String markId = uri.getPathSegments().get(1);
                count = MarkMetaData.Helper.deleteById(mOpenHelper, markId, where, whereArgs);
                break;
            case CHANNELS:
                count = ChannelMetaData.Helper.deleteAll(mOpenHelper, where, whereArgs);
                break;
            case CHANNEL_ITEM:
                String channelId = uri.getPathSegments().get(1);
                count = ChannelMetaData.Helper.deleteById(mOpenHelper, channelId, where, whereArgs);
                break;
            case DOWNLOADS:
                count = DownloadMetaData.Helper.delete(mOpenHelper, where, whereArgs);
                break;
            case DOWNLOAD_ITEM:
                String downloadId = uri.getPathSegments().get(1);
                count = DownloadMetaData.Helper.deleteById(mOpenHelper, downloadId, where, whereArgs);
                break;
            case ATTACHS:
                count = AttachMetaData.Helper.delete(mOpenHelper, where, whereArgs);
                break;
            case ATTACHS_ITEM:
                String attachId = uri.getPathSegments().get(1);
                count = AttachMetaData.Helper.deleteById(mOpenHelper, attachId, where, whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Notifies the requested URI even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        int count;
        // Same routing as delete: whole-table codes pass where and whereArgs through, row codes
        // also pass segment 1 as the id, e.g. "7" for download/7.
        switch (sUriMatcher.match(uri)) {
            case BROWSING_HISTORYS:
                count = BrowsingHistoryMetaData.Helper.update(mOpenHelper, values, where, whereArgs);
                break;
            case BROWSING_HISTORY_ITEM:
                String itemId = uri.getPathSegments().get(1);
                count = BrowsingHistoryMetaData.Helper.updateById(mOpenHelper, itemId, values, where, whereArgs);
                break;
            case MARKS:
                count = MarkMetaData.Helper.update(mOpenHelper, values, where, whereArgs);
                break;
            case MARK_ITEM:
                String markId = uri.getPathSegments().get(1);
                count = MarkMetaData.Helper.updateById(mOpenHelper, markId, values, where, whereArgs);
                break;
            case CHANNELS:
                count = ChannelMetaData.Helper.update(mOpenHelper, values, where, whereArgs);
                break;
            case CHANNEL_ITEM:
                String itemId2 = uri.getPathSegments().get(1);
                count = ChannelMetaData.Helper.updateById(mOpenHelper, itemId2, values, where, whereArgs);
                break;
            case DOWNLOADS:
                count = DownloadMetaData.Helper.update(mOpenHelper, values, where, whereArgs);
                break;
            case DOWNLOAD_ITEM:
                String downloadId = uri.getPathSegments().get(1);
                count = DownloadMetaData.Helper.updateById(mOpenHelper, downloadId, values, where, whereArgs);
                break;
            case ATTACHS:
                count = AttachMetaData.Helper.update(mOpenHelper, values, where, whereArgs);
                break;
            case ATTACHS_ITEM:
                String attachId = uri.getPathSegments().get(1);
                count = AttachMetaData.Helper.updateById(mOpenHelper, attachId, values, where, whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // As in delete, observers of this URI are told of the change regardless of how many rows
        // were updated.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
