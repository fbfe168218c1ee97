/*
 * Defines the SQLite schema, content URIs and static data-access routines for the browsing_history
 * table. Each entry records a viewed item with its data id, title, source table name, type and
 * timestamps. Queries go through SQLiteQueryBuilder with a column map and default to showing the
 * most recently modified entry first. insert works as an upsert: it fills in defaults and requires
 * data_id and title. It then looks up the data_id with queryByDataId and either updates the
 * matching row through updateById or inserts a new one and notifies observers. Deletes and updates
 * take either a caller's clause or a single _id.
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
 *	浏览记录表
 *
 */
public final class BrowsingHistoryMetaData {

    /**
     * Base URI for the table; a new row's id is appended to it, so row 12 is reported as
     * .../browsing_history/12.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://cn.com.en8848.provider.EnContentProvider/browsing_history");

    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of browsing history entries.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.android_browsing_history.browsing_history";

    /**
     * The MIME type of a {@link #CONTENT_URI} item.
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.android_browsing_history.browsing_history";

    public static final String TABLE_NAME = "browsing_history";

    /**
     * The default sort order for this table
     */
    private static final String DEFAULT_SORT_ORDER = TableColumns.MODIFIED_DATE + " DESC";

    /**
     *	操作辅助类
     */
    public static final class Helper {

        /**
         * DDL for the table; is_connection is not created as a column here, it exists only as a
         * key in the join projection map.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME
                + " (" + TableColumns._ID + " INTEGER PRIMARY KEY,"
                + TableColumns.DATA_ID + " TEXT,"
                + TableColumns.TITLE + " TEXT,"
                + TableColumns.TB_NAME + " TEXT,"
                + TableColumns.CREATED_DATE + " INTEGER,"
                + TableColumns.MODIFIED_DATE + " INTEGER,"
                + TableColumns.TYPE + " TEXT"
                + ");";

        private static final String TAG = Helper.class.getSimpleName();
        /**
         * Identity mapping of the table's own columns, installed by both query routines; requested
         * columns outside it are rejected, and a null projection returns all of them.
         */
        private static final HashMap<String, String> PROJECT_MAP;

        static {
            PROJECT_MAP = new HashMap<String, String>();
            PROJECT_MAP.put(TableColumns._ID, TableColumns._ID);
            PROJECT_MAP.put(TableColumns.DATA_ID, TableColumns.DATA_ID);
            PROJECT_MAP.put(TableColumns.TITLE, TableColumns.TITLE);
            PROJECT_MAP.put(TableColumns.TB_NAME, TableColumns.TB_NAME);
            PROJECT_MAP.put(TableColumns.TYPE, TableColumns.TYPE);
            PROJECT_MAP.put(TableColumns.CREATED_DATE, TableColumns.CREATED_DATE);
            PROJECT_MAP.put(TableColumns.MODIFIED_DATE, TableColumns.MODIFIED_DATE);

        }
        /**
         * 与mark表联合查询时的列映射，is_connection对应mark._id
         */
        private static final HashMap<String, String> PROJECT_MAP_JOIN;
        static {
            // Prefixes each column with the table name so that _id and the others stay unambiguous
            // when a second table is part of the query.
            PROJECT_MAP_JOIN = new HashMap<String, String>();
            PROJECT_MAP_JOIN.put(TableColumns._ID, TABLE_NAME+"."+TableColumns._ID);
            PROJECT_MAP_JOIN.put(TableColumns.DATA_ID, TABLE_NAME+"."+TableColumns.DATA_ID);
            PROJECT_MAP_JOIN.put(TableColumns.TITLE, TABLE_NAME+"."+TableColumns.TITLE);
            PROJECT_MAP_JOIN.put(TableColumns.TB_NAME, TABLE_NAME+"."+TableColumns.TB_NAME);
            PROJECT_MAP_JOIN.put(TableColumns.TYPE, TABLE_NAME+"."+TableColumns.TYPE);
            PROJECT_MAP_JOIN.put(TableColumns.IS_CONNECTION, "mark."+TableColumns._ID);
        }

        public static Cursor queryAll(SQLiteOpenHelper openHelper, String[] projection, String selection,
                                   String[] selectionArgs, String sortOrder) {
            // 使用Android的helper类来构建一个SQL，非常方便
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            // 设置相应的参数
            qb.setTables(TABLE_NAME);
            qb.setProjectionMap(PROJECT_MAP);

            // getSortOrder replaces a null or empty order with modified DESC, so by default the
            // newest modification comes first.
            String orderBy = getSortOrder(sortOrder);

            return qb.query(openHelper.getReadableDatabase(), projection, selection,
                    selectionArgs, null /* no group */, null /* no filter */, orderBy);
        }
        public static Cursor queryByDataId(SQLiteOpenHelper openHelper,String dataId, String[] projection, String selection,
                                String[] selectionArgs, String sortOrder) {
            // 使用Android的helper类来构建一个SQL，非常方便
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            // 设置相应的参数
            qb.setTables(TABLE_NAME);
            qb.setProjectionMap(PROJECT_MAP);
            if (dataId == null) {
                qb.appendWhere(TableColumns.DATA_ID+"=NULL");
            } else {
                qb.appendWhere(TableColumns.DATA_ID+"=");
                // A non-null dataId is quoted and escaped as an SQL string literal, so the id 42
                // adds data_id='42'; SQLiteQueryBuilder joins this to any caller selection with
                // AND.
                qb.appendWhereEscapeString(dataId);
            }
            String orderBy = getSortOrder(sortOrder);

            return qb.query(openHelper.getReadableDatabase(), projection, selection,
                    selectionArgs, null /* no group */, null /* no filter */, orderBy);
        }
        /**
         * Returns the caller's order unchanged unless it is null or empty, in which case the table
         * default is used.
         */
        private static String getSortOrder(String sortOrder){
            String orderBy;
            if (TextUtils.isEmpty(sortOrder)) {
                orderBy = DEFAULT_SORT_ORDER;
            } else {
                orderBy = sortOrder;
            }
            return orderBy;
        }
        public static Uri insert(Context context, SQLiteOpenHelper openHelper, ContentValues initialValues) {
            // 如果data_id或title缺省，记录错误并返回null
            ContentValues values;
            if (initialValues != null) {
                values = new ContentValues(initialValues);
            } else {
                values = new ContentValues();
            }
            // Only presence is checked; a data_id stored with a null value still passes this test.
            if(values.containsKey(TableColumns.DATA_ID)==false){
                LogUtil.e(TAG, "\u63d2\u5165\u64cd\u4f5c\u65e0data_id");
                return null;
            }

            // One timestamp is taken for both defaults, so when neither is supplied, created and
            // modified hold the same millisecond value.
            Long now = Long.valueOf(System.currentTimeMillis());
            // 如果未指定类型，默认为 1
            if (values.containsKey(TableColumns.TYPE) == false) {
                // These defaults are filled in before the title check and the duplicate lookup, so
                // they also go into an update of an existing row; an update with no created value
                // resets created to now.
                values.put(TableColumns.TYPE, "1");
            }
            // 如果创建时间和修改时间无指定，则以当前时间为插入时间
            if (values.containsKey(TableColumns.CREATED_DATE) == false) {
                values.put(TableColumns.CREATED_DATE, now);
            }
            if (values.containsKey(TableColumns.MODIFIED_DATE) == false) {
                values.put(TableColumns.MODIFIED_DATE, now);
            }
            if(values.containsKey(TableColumns.TITLE)==false){
                LogUtil.e(TAG, "\u63d2\u5165\u64cd\u4f5c\u65e0title");
                return null;
            }
            // 已存在相同data_id的记录时只更新该记录
            String dataId = values.getAsString(TableColumns.DATA_ID);
            // Looks for an existing row with the same data_id and fetches only _id. The lookup
            // uses the default order, so if several rows match, the most recently modified one is
            // the one updated.
            Cursor cursor = queryByDataId(openHelper,dataId, new String[]{TableColumns._ID}, null, null, null);
            if(cursor!=null){
                // With zero rows, moveToFirst just returns false, the count check fails, and the
                // method continues to the insert path.
                cursor.moveToFirst();
                if(cursor.getCount()>0){
                    LogUtil.d(TAG, "data_id\u6570\u636e\u5df2\u5b58\u5728");
                    int tempCol = cursor.getColumnIndex(TableColumns._ID);
                    String id = cursor.getString(tempCol);
                    cursor.close();
                    // The update touches only the matched _id. The method then returns null even
                    // though a row changed, so the return value cannot tell this path apart from a
                    // failed insert.
                    int count = updateById(openHelper,id, values,null,null);
                    LogUtil.d(TAG, "\u66f4\u65b0\u6570\u636e:" + count);
                    return null;
                }
                // The cursor is closed on this path as well, so it is released whether the method
                // updates or inserts.
                cursor.close();
            }
            // 获取可写的，如果失败了，直接抛出异常
            SQLiteDatabase db = openHelper.getWritableDatabase();
            // 数据表插入数据
            long rowId = db.insert(TABLE_NAME, TABLE_NAME, values);
            // insert returns -1 on failure; only a positive row id produces a URI and a change
            // notification.
            if (rowId > 0) {
                Uri cUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
                context.getContentResolver().notifyChange(cUri, null);
                return cUri;
            }
            return null;
        }
        /**
         * Deletes rows that match the caller's clause, or all rows when where is null, and returns
         * the count removed.
         */
        public static int deleteAll(SQLiteOpenHelper openHelper, String where, String[] whereArgs) {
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

            // The id goes into the clause as text, so whereArgs bind only placeholders inside
            // where; id "3" with where "type=?" gives _id=3 AND (type=?).
            finalWhere = TableColumns._ID + "=" + id;
            // If there were additional selection criteria, append them to the final clause
            if (!TextUtils.isEmpty(where)) {
                // The parentheses keep an OR in the caller's clause from matching rows beyond the
                // given _id.
                finalWhere = finalWhere + " AND (" + where + ")";
            }
            int count = db.delete(TABLE_NAME, finalWhere, whereArgs);
            return count;
        }
        /**
         * Updates every row that matches the caller's clause, with no defaults or required keys
         * applied, and returns the number changed.
         */
        public static int update(SQLiteOpenHelper openHelper,ContentValues values, String where, String[] whereArgs) {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            int count = db.update(TABLE_NAME, values, where, whereArgs);
            return count;
        }
        public static int updateById(SQLiteOpenHelper openHelper,String id,ContentValues values, String where, String[] whereArgs) {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            String finalWhere;

            // The clause is built as in deleteById. insert also calls this method for its upsert
            // path, passing no extra clause.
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
     * Column names for the table; _ID comes from BaseColumns and is the integer primary key in the
     * DDL.
     */
    public static final class TableColumns implements BaseColumns {
        /**
         * 数据id
         * <p>Type: TEXT</p>
         */
        public static final String DATA_ID = "data_id";
        /**
         * 标题
         * <p>Type: TEXT</p>
         */
        public static final String TITLE = "title";
        /**
         * 所属 table
         * <p>Type: TEXT</p>
         */
        public static final String TB_NAME = "tb_name";
        /**
         * 是否已收藏，对应mark表的_id
         */
        public static final String IS_CONNECTION = "is_connection";
        /**
         * 类型
         * <p>Type: TEXT</p>
         */
        public static final String TYPE = "type";
        /**
         * 创建时间
         * <p>Type: INTEGER</p>
         */
        public static final String CREATED_DATE = "created";
        /**
         * 修改时间
         * <p>Type: INTEGER</p>
         */
        public static final String MODIFIED_DATE = "modified";
    }
}
