/*
 * Defines the SQLite schema, content URIs and static data-access routines for the attach table.
 * Its rows track a download of a remote file that belongs to a row in another content table.
 * Callers pass in a SQLiteOpenHelper. Helper builds queries through SQLiteQueryBuilder, limited to
 * the column map. It inserts a row only when the owning content id, the owning table name and the
 * url are all supplied. It deletes or updates rows either by a caller's clause or by one _id. A
 * successful insert notifies observers of the new row's URI through the ContentResolver.
 */
package cn.com.en8848.provider.table;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import cn.com.en8848.util.LogUtil;

import java.util.HashMap;

/**
 * 附件表
 *
 */
public final class AttachMetaData {

    /**
     * Base URI for the table; insert appends the new row id to it, so row 7 is reported as
     * .../attach/7.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://cn.com.en8848.provider.EnContentProvider/attach");

    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of attachments.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.android_attach.attach";

    /**
     * The MIME type of a {@link #CONTENT_URI} item.
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.android_attach.attach";

    public static final String TABLE_NAME = "attach";

    /**
     *	操作辅助类
     */
    public static final class Helper {

        /**
         * DDL that creates the table; a column added here can only be read through query once it
         * is also put in PROJECT_MAP.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME
                + " (" + TableColumns._ID + " INTEGER PRIMARY KEY,"
                + TableColumns.CONTENT_ID + " TEXT,"
                + TableColumns.CONTENT_TB_NAME + " TEXT,"
                + TableColumns.url + " TEXT,"
                + TableColumns.save_path + " TEXT,"
                + TableColumns.STATE + " INTEGER,"
                + TableColumns.end_pos + " INTEGER,"
                + TableColumns.compelete_size + " INTEGER"
                + ");";

        private static final String TAG = Helper.class.getSimpleName();
        /**
         * Maps each public column name to itself. The builder rejects any requested column that is
         * not in the map, and for a null projection it returns every mapped column.
         */
        private static final HashMap<String, String> PROJECT_MAP;

        static {
            PROJECT_MAP = new HashMap<String, String>();
            PROJECT_MAP.put(TableColumns._ID, TableColumns._ID);
            PROJECT_MAP.put(TableColumns.CONTENT_ID, TableColumns.CONTENT_ID);
            PROJECT_MAP.put(TableColumns.CONTENT_TB_NAME, TableColumns.CONTENT_TB_NAME);
            PROJECT_MAP.put(TableColumns.url, TableColumns.url);
            PROJECT_MAP.put(TableColumns.save_path, TableColumns.save_path);
            PROJECT_MAP.put(TableColumns.STATE, TableColumns.STATE);
            PROJECT_MAP.put(TableColumns.end_pos, TableColumns.end_pos);
            PROJECT_MAP.put(TableColumns.compelete_size, TableColumns.compelete_size);

        }

        /**
         * Reads from the readable database with the caller's selection, arguments and order. This
         * table has no default order, so a null sortOrder leaves the rows in whatever order SQLite
         * returns them.
         */
        public static Cursor query(SQLiteOpenHelper openHelper, String[] projection, String selection,
                                   String[] selectionArgs, String sortOrder) {
            // 使用Android的helper类来构建一个SQL，非常方便
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            // 设置相应的参数
            qb.setTables(TABLE_NAME);
            qb.setProjectionMap(PROJECT_MAP);
            return qb.query(openHelper.getReadableDatabase(), projection, selection,
                    selectionArgs, null /* no group */, null /* no filter */, sortOrder);
        }

        public static Uri insert(Context context, SQLiteOpenHelper openHelper, ContentValues initialValues) {
            // 如果外键缺省，记录错误并返回null，否则无法判断所插入数据的归属
            ContentValues values;
            if (initialValues != null) {
                // Copies the caller's values, so the checks and the insert never modify the object
                // that was passed in.
                values = new ContentValues(initialValues);
            } else {
                values = new ContentValues();
            }
            // Each required key is checked for presence only; a key stored with a null value still
            // passes.
            if(values.containsKey(TableColumns.CONTENT_ID)==false){
                LogUtil.e(TAG, "\u63d2\u5165\u64cd\u4f5c\u65e0\u7236\u7ea7id");
                return null;
            }
            if(values.containsKey(TableColumns.CONTENT_TB_NAME)==false){
                LogUtil.e(TAG, "\u63d2\u5165\u64cd\u4f5c\u65e0\u7236\u7ea7tb_name");
                return null;
            }
            if(values.containsKey(TableColumns.url)==false){
                LogUtil.e(TAG, "\u63d2\u5165\u64cd\u4f5c\u65e0url");
                return null;
            }

            // 获取可写的，如果失败了，直接抛出异常
            SQLiteDatabase db = openHelper.getWritableDatabase();
            // 数据表插入数据
            long rowId = db.insert(TABLE_NAME, TABLE_NAME, values);
            // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
            // success and is turned into a URI.
            if (rowId > 0) {
                Uri noteUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
                // Observers of the row's URI are notified only after a successful insert; the
                // delete and update routines below send no notification.
                context.getContentResolver().notifyChange(noteUri, null);
                return noteUri;
            }
            return null;
        }
        /**
         * Deletes every row that matches the caller's clause and returns how many were removed; a
         * null where removes all rows.
         */
        public static int delete(SQLiteOpenHelper openHelper, String where, String[] whereArgs) {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            int count = db.delete(TABLE_NAME, where, whereArgs);
            return count;
        }
        /**
         * 删除某一行记录
         */
        public static int deleteById(SQLiteOpenHelper openHelper, String id, String where, String[] whereArgs) {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            String finalWhere;

            // The id is placed into the clause as text, so whereArgs can only bind placeholders
            // inside the caller's where; id "5" with where "state=?" gives _id=5 AND (state=?).
            finalWhere = TableColumns._ID + "=" + id;
            // If there were additional selection criteria, append them to the final clause
            if (!TextUtils.isEmpty(where)) {
                // The parentheses keep an OR in the caller's clause from widening the match beyond
                // the single _id.
                finalWhere = finalWhere + " AND (" + where + ")";
            }
            int count = db.delete(TABLE_NAME, finalWhere, whereArgs);
            return count;
        }
        /**
         * Updates all rows that match the caller's clause and returns the number changed; unlike
         * insert, it checks for no required keys.
         */
        public static int update(SQLiteOpenHelper openHelper,ContentValues values, String where, String[] whereArgs) {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            int count = db.update(TABLE_NAME, values, where, whereArgs);
            return count;
        }
        public static int updateById(SQLiteOpenHelper openHelper,String id,ContentValues values, String where, String[] whereArgs) {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            String finalWhere;

            // Built the same way as in deleteById, so the update touches at most the row with the
            // given _id, further narrowed by the optional clause.
            finalWhere = TableColumns._ID + "=" + id;
            // If there were additional selection criteria, append them to the final clause
            if (!TextUtils.isEmpty(where)) {
                finalWhere = finalWhere + " AND (" + where + ")";
            }
            int count = db.update(TABLE_NAME, values, finalWhere, whereArgs);
            return count;
        }
    }

    /**
     *	表字段
     */
    public static final class TableColumns implements BaseColumns {
        /**
         * 所属内容ID
         * <p>Type: TEXT</p>
         */
        public static final String CONTENT_ID = "content_id";
        /**
         * 所属内容table_name
         * <p>Type: TEXT</p>
         */
        public static final String CONTENT_TB_NAME = "content_tb_name";
        /**
         * 远程链接
         * <p>Type: TEXT</p>
         */
        public static final String url = "url";
        /**
         * 下载保存路径
         * <p>Type: TEXT</p>
         */
        public static final String save_path = "save_path";
        /**
         * 下载状态
         * <p>Type: INTEGER</p>
         */
        public static final String STATE = "state";
        /**
         * 文件结束点
         * <p>Type: INTEGER</p>
         */
        public static final String end_pos = "end_pos";
        /**
         * 已完成文件大小
         * <p>Type: INTEGER</p>
         */
        public static final String compelete_size = "compelete_size";
    }
}
