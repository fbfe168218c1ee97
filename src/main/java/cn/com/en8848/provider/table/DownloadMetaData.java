/*
 * Defines the schema and static data-access helpers for a SQLite table of download rows, each
 * belonging to a parent item and addressed through a content URI. TableColumns names the columns,
 * and Helper holds the CREATE TABLE statement, a projection map and the query, insert, delete and
 * update methods. Each method takes an SQLiteOpenHelper and opens a readable or writable database
 * for that one call. Insert copies the caller's values and rejects rows that lack the parent or
 * content keys. It then fills in defaults and gives the row a parent download time shared by all
 * rows of the same parent, which it looks up through query. The default order lists the newest
 * parent first, then the newest row within that parent.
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
 * 下载任务表
 */
public final class DownloadMetaData {

    /**
     * Used by the CREATE statement, the query builder and every write call, so renaming it changes
     * both the stored table and the URI-facing helpers.
     */
    public static final String TABLE_NAME = "download";

    /**
     * The content:// style URL for this table
     */
    public static final Uri CONTENT_URI = Uri
            .parse("content://cn.com.en8848.provider.EnContentProvider/download");

    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of rows.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.android_download.download";

    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single row.
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.android_download.download";

    /**
     * The default sort order for this table
     */
    private static final String DEFAULT_SORT_ORDER = TableColumns.SUPER_CREATE_TIME
            + " DESC," + TableColumns.CREATE_TIME + " DESC";

    /**
     * Columns from the download table
     */
    public static final class TableColumns implements BaseColumns {

        /**
         * Parent-level columns; insert requires the parent id and parent table name, while the
         * parent title is optional.
         */
        public static final String SUPER_TITLE = "super_title";

        public static final String SUPER_ID ="super_id";

        public static final String SUPER_TB_NAME ="super_tb_name";

        /**
         * The timestamp for when the parent column was downloaded
         * <P>
         * Type: INTEGER (long from System.curentTimeMillis())
         * </P>
         */
        public static final String SUPER_CREATE_TIME ="super_create_time";

        /**
         * The title of the item
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String TITLE = "title";

        /**
         * content_id号
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String CONTENT_ID = "content_id";

        /**
         * 所在表名
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String CONTENT_TB_NAME ="content_tb_name";

        /**
         * 下载内容
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String CONTENT ="content";

        /**
         * 类型
         */
        public static final String TYPE ="type";

        /**
         * 创建时间
         * <p>
         * Type: INTEGER (long from System.curentTimeMillis())
         * </P>
         */
        public static final String CREATE_TIME= "create_time";

        public static final String PROGRESS= "progress";

        /**
         * Insert stores 1 here when the caller gives no state.
         */
        public static final String STATE= "state";
    }

    /**
     * Helper class
     */
    public static final  class Helper {

        /**
         * Log tag for the rejection and duplicate-parent messages written during insert.
         */
        private static final String TAG = Helper.class.getSimpleName();

        /**
         * 创建表的SQL语句
         * <P>
         * Type: String
         * </P>
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME
                + " (" + TableColumns._ID + " INTEGER PRIMARY KEY,"
                + TableColumns.SUPER_TITLE + " TEXT," //父栏目的title
                + TableColumns.SUPER_ID + " TEXT," //父栏目Id
                + TableColumns.SUPER_TB_NAME + " TEXT," //父栏目表名
                + TableColumns.SUPER_CREATE_TIME + " INTEGER," //父栏目下载时间
                + TableColumns.TITLE + " TEXT,"//子栏目title
                + TableColumns.CONTENT_ID + " TEXT,"//子栏目id
                + TableColumns.CONTENT_TB_NAME + " TEXT,"//子栏目表名
                + TableColumns.CONTENT + " TEXT," //下载内容
                + TableColumns.TYPE + " INTEGER," //类型
                + TableColumns.CREATE_TIME + " INTEGER,"
                + TableColumns.PROGRESS + " INTEGER,"
                + TableColumns.STATE + " INTEGER);";

        /**
         * 下载表projection map
         */
        private static final HashMap<String, String> PROJECT_MAP = new HashMap<String, String>();

        static {
            // Identity mapping of every column; with this map set, a requested column missing from
            // it makes the query builder reject the query, and a null projection selects all
            // mapped columns.
            PROJECT_MAP.put(TableColumns._ID, TableColumns._ID);
            PROJECT_MAP.put(TableColumns.SUPER_ID, TableColumns.SUPER_ID);
            PROJECT_MAP.put(TableColumns.SUPER_TB_NAME, TableColumns.SUPER_TB_NAME);
            PROJECT_MAP.put(TableColumns.SUPER_TITLE, TableColumns.SUPER_TITLE);
            PROJECT_MAP.put(TableColumns.SUPER_CREATE_TIME, TableColumns.SUPER_CREATE_TIME);
            PROJECT_MAP.put(TableColumns.TITLE, TableColumns.TITLE);
            PROJECT_MAP.put(TableColumns.CONTENT_ID, TableColumns.CONTENT_ID);
            PROJECT_MAP.put(TableColumns.CONTENT_TB_NAME, TableColumns.CONTENT_TB_NAME);
            PROJECT_MAP.put(TableColumns.CONTENT, TableColumns.CONTENT);
            PROJECT_MAP.put(TableColumns.PROGRESS, TableColumns.PROGRESS);
            PROJECT_MAP.put(TableColumns.STATE, TableColumns.STATE);
            PROJECT_MAP.put(TableColumns.TYPE, TableColumns.TYPE);
            PROJECT_MAP.put(TableColumns.CREATE_TIME, TableColumns.CREATE_TIME);
        }

        /**
         * Returns a cursor over the download table that the caller must close; getSuperCreateTime
         * relies on this to find an existing parent's time.
         */
        public static Cursor query(SQLiteOpenHelper opener, String[] projection,
                                   String selection, String[] selectionArgs, String sortOrder) {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables(TABLE_NAME);

            qb.setProjectionMap(PROJECT_MAP);

            // An empty or null sort falls back to "super_create_time DESC,create_time DESC", so
            // rows of one parent stay together.
            String orderBy = getSortOrder(sortOrder);

            SQLiteDatabase db = opener.getReadableDatabase();

            // No GROUP BY or HAVING is applied; selection and its args pass straight to the
            // builder.
            Cursor c = qb.query(db, projection, selection, selectionArgs, null,
                    null, orderBy);

            return c;
        }

        private static String getSortOrder(String sortOrder) {
            String orderBy;
            if (TextUtils.isEmpty(sortOrder)) {
                orderBy = DEFAULT_SORT_ORDER;
            } else {
                orderBy = sortOrder;
            }
            return orderBy;
        }

        /**
         * 父栏目id、父栏目表名、content_id和content_tb_name是插入此行的前提
         */
        public static Uri insert(Context context, SQLiteOpenHelper opener,
                                 ContentValues initialValues) {
            Uri result = null;
            ContentValues values;
            // Works on a copy so the defaults and parent time added below do not show up in the
            // caller's ContentValues.
            if (initialValues != null) {
                values = new ContentValues(initialValues);
            } else {
                values = new ContentValues();
            }
            // _id field will be keep by sqlite, no need to verify
            if (!values.containsKey(TableColumns.SUPER_ID)) {
                // A missing required key ends the insert with a null result and nothing written;
                // the next three checks follow the same rule.
                LogUtil.e(TAG, "\u63d2\u5165\u64cd\u4f5c\u65e0\u7236\u7ea7id");
                return null;
            }

            if (!values.containsKey(TableColumns.SUPER_TB_NAME)) {
                LogUtil.e(TAG, "\u63d2\u5165\u64cd\u4f5c\u65e0\u7236\u7ea7tb_name");
                return null;
            }

            if (!values.containsKey(TableColumns.CONTENT_ID)) {
                LogUtil.e(TAG, "\u63d2\u5165\u64cd\u4f5c\u65e0content_id");
                return null;
            }

            if (!values.containsKey(TableColumns.CONTENT_TB_NAME)) {
                LogUtil.e(TAG, "\u63d2\u5165\u64cd\u4f5c\u65e0content_tb_name");
                return null;
            }

            // One timestamp serves both the create_time default and the fallback parent time, so a
            // new parent's first row gets equal values in both columns.
            Long now = Long.valueOf(System.currentTimeMillis());

            // Make sure that the fields are all set
            if (values.containsKey(TableColumns.CREATE_TIME) == false) {
                values.put(TableColumns.CREATE_TIME, now);
            }

            if(values.containsKey(TableColumns.STATE) == false) {
                values.put(TableColumns.STATE, 1);
            }

            // Read as strings because getSuperCreateTime binds them as string selection args.
            String superTb = values.getAsString(TableColumns.SUPER_TB_NAME);
            String superId = values.getAsString(TableColumns.SUPER_ID);

            // -1 means no stored row has this parent id and table name yet. For example, a first
            // child inserted at 1000 gets a parent time of 1000, and a second child inserted at
            // 5000 finds 1000 and reuses it.
            long parentCreateTime = getSuperCreateTime(opener, superId, superTb);
            if(parentCreateTime == -1) {
                parentCreateTime = now.longValue();
            }

            // This always overwrites any super_create_time the caller passed, which keeps every
            // row of one parent on the first row's time.
            values.put(TableColumns.SUPER_CREATE_TIME, parentCreateTime);

            SQLiteDatabase db = opener.getWritableDatabase();
            // SQLiteDatabase.insert returns -1 on failure, so result stays null and no change
            // notification is sent.
            long rowId = db.insert(TABLE_NAME,
                    TABLE_NAME, values);
            if (rowId > 0) {
                result = ContentUris.withAppendedId(CONTENT_URI, rowId);
                // Tells content observers about the new row's URI.
                context.getContentResolver().notifyChange(result, null);
            }
            return result;
        }

        /**
         * 获取父类的下载时间
         */
        private static long getSuperCreateTime(SQLiteOpenHelper opener,
                                                    String superId, String superTbName) {
            // Sentinel returned when no row of this parent exists.
            long createTime = -1;
            String where = TableColumns.SUPER_ID + "=? AND " + TableColumns.SUPER_TB_NAME + "=?";
            // Uses the default order and reads only the first row; any matching row serves, since
            // insert gives all rows of a parent the same value.
            Cursor cursor = query(opener, new String[]{TableColumns.SUPER_CREATE_TIME}, where,
                    new String[]{superId, superTbName}, null);
            if(cursor != null) {
                // The cursor is closed whether or not a row was found.
                cursor.moveToFirst();
                if(cursor.getCount() > 0) {
                    LogUtil.d(TAG, "\u7236\u7c7b\u680f\u76ee\u6570\u636e\u5df2\u5b58\u5728");
                    int iTime = cursor.getColumnIndex(TableColumns.SUPER_CREATE_TIME);
                    createTime = cursor.getLong(iTime);
                }
                cursor.close();
            }

            return createTime;
        }

        /**
         * 此接口慎用
         */
        public static int delete(SQLiteOpenHelper opener, String where,
                                 String[] whereArgs) {
            // Deletes every row when where is null and returns the number of rows removed.
            SQLiteDatabase db = opener.getWritableDatabase();
            int count = db
                    .delete(TABLE_NAME, where, whereArgs);
            return count;
        }

        public static int deleteById(SQLiteOpenHelper opener, String rowId,
                                     String where, String[] whereArgs) {
            SQLiteDatabase db = opener.getWritableDatabase();
            // Builds "_id=<rowId>" and adds the caller's clause in parentheses, so an OR inside it
            // cannot widen the match. For example, rowId "7" with "state=? OR state=?" gives
            // "_id=7 AND (state=? OR state=?)".
            int count = db
                    .delete(TABLE_NAME,
                            "_id=" + rowId
                                    + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
                            whereArgs);
            return count;
        }

        public static int update(SQLiteOpenHelper opener, ContentValues values,
                                 String where, String[] whereArgs) {
            SQLiteDatabase db = opener.getWritableDatabase();
            // Writes exactly the given values, with no defaults and no recalculation of
            // super_create_time.
            int count = db.update(TABLE_NAME, values, where, whereArgs);
            return count;
        }

        public static int updateById(SQLiteOpenHelper opener, String rowId,
                                     ContentValues values, String where, String[] whereArgs) {
            SQLiteDatabase db = opener.getWritableDatabase();
            // Same id-plus-parenthesised-clause composition as deleteById, applied to an update.
            int count = db.update(TABLE_NAME, values, "_id=" + rowId
                    + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
                    whereArgs);
            return count;
        }
    }

}
