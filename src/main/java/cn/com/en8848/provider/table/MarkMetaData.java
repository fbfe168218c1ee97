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
 * 收藏表
 */
public final class MarkMetaData {

    public static final String TABLE_NAME = "mark";

    /**
     * The content:// style URL for this table
     */
    public static final Uri CONTENT_URI = Uri
            .parse("content://cn.com.en8848.provider.EnContentProvider/mark");

    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of marks.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.android_mark.mark";

    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single mark.
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.android_mark.mark";

    /**
     * The default sort order for this table
     */
    private static final String DEFAULT_SORT_ORDER = TableColumns.MODIFIED_DATE
            + " DESC";

    /**
     * Columns from the mark table
     */
    public static final class TableColumns implements BaseColumns {

        /**
         * 数据id
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String DATA_ID = "data_id";
        /**
         * The title of the mark
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String TITLE = "title";

        /**
         * 所在表名
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String TB_NAME = "tb_name";

        /**
         * 类型
         * <P>
         * Type: INTEGER
         * </P>
         */
        public static final String TYPE ="type";

        /**
         * The timestamp for when the mark was created
         * <P>
         * Type: INTEGER (long from System.curentTimeMillis())
         * </P>
         */
        public static final String CREATED_DATE = "created";

        /**
         * The timestamp for when the mark was last modified
         * <P>
         * Type: INTEGER (long from System.curentTimeMillis())
         * </P>
         */
        public static final String MODIFIED_DATE = "modified";

    }

    /**
     * Helper class
     */
    public static final  class Helper {

        private static final String TAG = Helper.class.getSimpleName();

        /**
         * 创建表的SQL语句
         * <P>
         * Type: String
         * </P>
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME
                + " (" + TableColumns._ID + " INTEGER PRIMARY KEY,"
                + TableColumns.DATA_ID +" TEXT,"
                + TableColumns.TITLE + " TEXT,"
                + TableColumns.TB_NAME + " TEXT,"
                + TableColumns.CREATED_DATE + " INTEGER,"
                + TableColumns.MODIFIED_DATE + " INTEGER, "
                + TableColumns.TYPE + " INTEGER);";

        /**
         * 收藏表projection map
         */
        private static final HashMap<String, String> PROJECT_MAP = new HashMap<String, String>();

        static {
            // Only these columns can be requested. A projection naming anything else makes
            // SQLiteQueryBuilder throw.
            PROJECT_MAP.put(TableColumns._ID, TableColumns._ID);
            PROJECT_MAP.put(TableColumns.DATA_ID, TableColumns.DATA_ID);
            PROJECT_MAP.put(TableColumns.TITLE, TableColumns.TITLE);
            PROJECT_MAP.put(TableColumns.TB_NAME, TableColumns.TB_NAME);
            PROJECT_MAP.put(TableColumns.TYPE, TableColumns.TYPE);
            PROJECT_MAP.put(TableColumns.CREATED_DATE, TableColumns.CREATED_DATE);
            PROJECT_MAP.put(TableColumns.MODIFIED_DATE, TableColumns.MODIFIED_DATE);
        }

        /**
         * A null or empty sortOrder gives the most recently modified marks first.
         */
        public static Cursor queryAll(SQLiteOpenHelper opener, String[] projection,
                                   String selection, String[] selectionArgs, String sortOrder) {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables(TABLE_NAME);

            qb.setProjectionMap(PROJECT_MAP);

            String orderBy = getSortOrder(sortOrder);

            SQLiteDatabase db = opener.getReadableDatabase();

            Cursor c = qb.query(db, projection, selection, selectionArgs, null,
                    null, orderBy);

            return c;
        }

        /**
         * 通过dataId单独查询
         * @param opener  DatabaseHelper
         * @param dataId  数据id
         * @param projection a list of which columns to return. Passing null
         *            will return all columns.
         * @param selection A filter declaring which rows to return, formatted
         *            as an SQL WHERE clause (excluding the WHERE itself).
         *            Passing null will return all rows for the given data id.
         * @param selectionArgs You may include ?s in selection, which will be
         *            replaced by the values from selectionArgs, in order that
         *            they appear in the selection. The values will be bound as
         *            Strings.
         * @param sortOrder How to order the rows, formatted as an SQL ORDER BY
         *            clause (excluding the ORDER BY itself). Passing null will
         *            use the default sort order.
         */
        public static Cursor queryByDataId(SQLiteOpenHelper opener,
                                              String dataId, String[] projection,
                                              String selection, String[] selectionArgs, String sortOrder) {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables(TABLE_NAME);

            qb.setProjectionMap(PROJECT_MAP);

            // The appended clause is ANDed with the caller's selection. appendWhereEscapeString
            // quotes the value, and a null dataId becomes the literal text 'null'.
            qb.appendWhere(TableColumns.DATA_ID + "=");
            qb.appendWhereEscapeString(String.valueOf(dataId));

            String orderBy = getSortOrder(sortOrder);

            SQLiteDatabase db = opener.getReadableDatabase();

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

        public static Uri insert(Context context, SQLiteOpenHelper opener,
                                 ContentValues initialValues) {
            Uri result = null;
            ContentValues values;
            if (initialValues != null) {
                // The input is copied so the defaults added below stay out of the caller's
                // ContentValues.
                values = new ContentValues(initialValues);
            } else {
                values = new ContentValues();
            }
            // _id field will be keep by sqlite, no need to verify

            if (!values.containsKey(TableColumns.DATA_ID)) {
                // A missing data_id is only logged. Nothing is inserted and null is returned.
                LogUtil.e(TAG, "\u63d2\u5165\u64cd\u4f5c\u65e0data_id");
            }else {
                Long now = Long.valueOf(System.currentTimeMillis());

                // Make sure that the fields are all set
                if (values.containsKey(TableColumns.TYPE) == false) {
                    // The default type is stored from the string "1". The column's INTEGER
                    // affinity makes SQLite keep it as the integer 1.
                    values.put(TableColumns.TYPE, "1");
                }

                if (values.containsKey(TableColumns.CREATED_DATE) == false) {
                    // When neither timestamp is supplied, both get the same `now`, so a new mark
                    // starts with created equal to modified.
                    values.put(TableColumns.CREATED_DATE, now);
                }

                if (values.containsKey(TableColumns.MODIFIED_DATE) == false) {
                    values.put(TableColumns.MODIFIED_DATE, now);
                }

                if (!values.containsKey(TableColumns.TITLE)) {
                    // A missing title is only logged and null is returned. The defaults above were
                    // added only to the local copy.
                    LogUtil.e(TAG, "\u63d2\u5165\u64cd\u4f5c\u65e0title");
                }else {
                    String dataId = values.getAsString(TableColumns.DATA_ID);

                    // Duplicates are detected by data_id alone, whatever the tb_name. If a mark
                    // already exists, null is returned and no change is notified.
                    Cursor cursor = queryByDataId(opener, dataId,
                            new String[]{TableColumns._ID}, null, null, null);
                    if(cursor != null) {
                        // The getCount check, not moveToFirst, decides whether a row exists.
                        cursor.moveToFirst();
                        if(cursor.getCount() > 0) {
                            LogUtil.d(TAG, "data_id\u6570\u636e\u5df2\u5b58\u5728");
                            cursor.close();
                            return result;
                        }
                        cursor.close();
                    }
                    SQLiteDatabase db = opener.getWritableDatabase();
                    long rowId = db.insert(TABLE_NAME,
                            TABLE_NAME, values);
                    // SQLiteDatabase.insert returns -1 on failure. A notification is sent only for
                    // a row that was really created.
                    if (rowId > 0) {
                        result = ContentUris.withAppendedId(CONTENT_URI, rowId);
                        context.getContentResolver().notifyChange(result, null);
                    }
                }
            }
            return result;
        }

        public static int deleteAll(SQLiteOpenHelper opener, String where,
                                 String[] whereArgs) {
            SQLiteDatabase db = opener.getWritableDatabase();
            // A null where removes every mark. The return value is the number of rows deleted.
            int count = db
                    .delete(TABLE_NAME, where, whereArgs);
            return count;
        }

        public static int deleteById(SQLiteOpenHelper opener, String rowId,
                                     String where, String[] whereArgs) {
            SQLiteDatabase db = opener.getWritableDatabase();
            // The caller's where is parenthesised before being ANDed with the _id match, so an OR
            // inside it cannot reach other rows.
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
            // Returns the number of rows changed. A null where updates every mark.
            int count = db.update(TABLE_NAME, values, where, whereArgs);
            return count;
        }

        public static int updateById(SQLiteOpenHelper opener, String rowId,
                                     ContentValues values, String where, String[] whereArgs) {
            SQLiteDatabase db = opener.getWritableDatabase();
            int count = db.update(TABLE_NAME, values, "_id=" + rowId
                    + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
                    whereArgs);
            return count;
        }
    }

}
