/*
 * Defines the SQLite schema, content URIs and static data-access routines for the channel table.
 * Each channel has a data id, title, show type, sort position, modification time and a new flag.
 * Queries use SQLiteQueryBuilder with a column map and default to ascending _order. insert
 * requires data_id and title. It updates the existing row when queryByDataId finds the same
 * data_id; otherwise it inserts a new row, with _order defaulting to 0, and notifies observers.
 * Deletes and updates take either a caller's clause or one _id.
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
 *	频道表
 *
 */
public final class ChannelMetaData {

	/**
	 * Base URI for the table; a new channel's row id is appended to it, so row 4 is reported as
	 * .../channel/4.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://cn.com.en8848.provider.EnContentProvider/channel");

	/**
	 * The MIME type of {@link #CONTENT_URI} providing a directory of channels.
	 */
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.android_channel.channel";

	/**
	 * The MIME type of a {@link #CONTENT_URI} item.
	 */
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.android_channel.channel";

    public static final String TABLE_NAME = "channel";

	/**
	 * The default sort order for this table
	 */
	private static final String DEFAULT_SORT_ORDER = TableColumns.ORDER;
    /**
     *	操作辅助类
     */
    public static final class Helper {

        /**
         * DDL for the table; the sort column is named _order rather than the SQL keyword ORDER, so
         * it can appear unquoted here and in ORDER BY.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME
                + " (" + TableColumns._ID + " INTEGER PRIMARY KEY,"
                + TableColumns.DATA_ID + " TEXT,"
                + TableColumns.TITLE + " TEXT,"
                + TableColumns.SHOW_TYPE + " TEXT,"
                + TableColumns.ORDER + " INTEGER,"
                + TableColumns.MODIFIED_DATE + " INTEGER,"
                + TableColumns.IS_NEW + " INTEGER"
                + ");";

		private static final String TAG = Helper.class.getSimpleName();
		/**
		 * Identity mapping of every created column; the builder rejects any requested column
		 * outside it, and a null projection returns all of them.
		 */
		private static final HashMap<String, String> PROJECT_MAP;

        static {
            PROJECT_MAP = new HashMap<String, String>();
            PROJECT_MAP.put(TableColumns._ID, TableColumns._ID);
            PROJECT_MAP.put(TableColumns.DATA_ID, TableColumns.DATA_ID);
            PROJECT_MAP.put(TableColumns.TITLE, TableColumns.TITLE);
			PROJECT_MAP.put(TableColumns.SHOW_TYPE, TableColumns.SHOW_TYPE);
            PROJECT_MAP.put(TableColumns.ORDER, TableColumns.ORDER);
            PROJECT_MAP.put(TableColumns.MODIFIED_DATE, TableColumns.MODIFIED_DATE);
            PROJECT_MAP.put(TableColumns.IS_NEW, TableColumns.IS_NEW);

        }

		public static Cursor queryAll(SQLiteOpenHelper openHelper, String[] projection, String selection,
									  String[] selectionArgs, String sortOrder) {
            // 使用Android的helper类来构建一个SQL，非常方便
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            // 设置相应的参数
            qb.setTables(TABLE_NAME);
            qb.setProjectionMap(PROJECT_MAP);
			// A null or empty sortOrder becomes _order ascending, so channels come back by their
			// stored position.
			String orderBy = getSortOrder(sortOrder);

            return qb.query(openHelper.getReadableDatabase(), projection, selection,
                    selectionArgs, null /* no group */, null /* no filter */, orderBy);
        }
		/**
		 * Used only by insert for the duplicate check.
		 */
		private static Cursor queryByDataId(SQLiteOpenHelper openHelper,String dataId, String[] projection, String selection,
								String[] selectionArgs, String sortOrder) {
            // 使用Android的helper类来构建一个SQL，非常方便
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            // 设置相应的参数
            qb.setTables(TABLE_NAME);
            qb.setProjectionMap(PROJECT_MAP);
            if (dataId == null) {
                // A null dataId matches rows whose data_id IS NULL. Otherwise the id is quoted and
                // escaped, so 7 adds data_id='7', which is ANDed with any caller selection.
                qb.appendWhere(TableColumns.DATA_ID + " IS NULL");
            } else {
                qb.appendWhere(TableColumns.DATA_ID + "=");
                qb.appendWhereEscapeString(dataId);
            }
			String orderBy = getSortOrder(sortOrder);

            return qb.query(openHelper.getReadableDatabase(), projection, selection,
                    selectionArgs, null /* no group */, null /* no filter */, orderBy);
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

        public static Uri insert(Context context,SQLiteOpenHelper openHelper, ContentValues initialValues) {
            // 如果data_id或title缺省，记录错误并返回null
			ContentValues values;
            if (initialValues != null) {
                values = new ContentValues(initialValues);
            } else {
                values = new ContentValues();
            }
            if(values.containsKey(TableColumns.DATA_ID)==false){
				LogUtil.e(TAG, "\u63d2\u5165\u64cd\u4f5c\u65e0data_id");
                return null;
            }

            // Only modified gets a default here, and it is set before the duplicate lookup, so
            // updating an existing channel also sets modified to now unless the caller supplies a
            // value.
            Long now = Long.valueOf(System.currentTimeMillis());
			// 如果修改时间无指定，则以当前时间为插入时间
			if (values.containsKey(TableColumns.MODIFIED_DATE) == false) {
				values.put(TableColumns.MODIFIED_DATE, now);
			}
            if(values.containsKey(TableColumns.TITLE)==false){
				LogUtil.e(TAG, "\u63d2\u5165\u64cd\u4f5c\u65e0title");
                return null;
            }
			// 已存在相同data_id的记录时只更新该记录
			String dataId = values.getAsString(TableColumns.DATA_ID);
			// The lookup uses the default order, so if several rows share the data_id, the one
			// with the lowest _order is updated.
			Cursor cursor = queryByDataId(openHelper,dataId, new String[]{TableColumns._ID}, null, null, null);
			if(cursor!=null){
				cursor.moveToFirst();
				if(cursor.getCount()>0){
					LogUtil.d(TAG, "data_id\u6570\u636e\u5df2\u5b58\u5728");
					int tempCol = cursor.getColumnIndex(TableColumns._ID);
					String id = cursor.getString(tempCol);
                    cursor.close();
					// Only the matched _id is updated. The method still returns null, so callers
					// cannot tell this path from a failed insert by the result.
					int count = updateById(openHelper,id, values,null,null);
					LogUtil.d(TAG, "\u66f4\u65b0\u6570\u636e:"+count);
					return null;
				}
				cursor.close();
			}
			// _order defaults to 0 only on the insert path, after the duplicate lookup has
			// returned, so updating an existing channel without _order keeps its stored position.
			if(values.containsKey(TableColumns.ORDER)==false) {
				values.put(TableColumns.ORDER,0);
			}
            // 获取可写的，如果失败了，直接抛出异常
            SQLiteDatabase db = openHelper.getWritableDatabase();
			// 数据表插入数据
			long rowId = db.insert(TABLE_NAME, TABLE_NAME, values);
			// insert returns -1 on failure; only a positive row id yields a URI and a change
			// notification.
			if (rowId > 0) {
				Uri cUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
                context.getContentResolver().notifyChange(cUri, null);
				return cUri;
			}
            return null;
        }
		/**
		 * Deletes rows that match the caller's clause, or every channel when where is null, and
		 * returns the count.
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

			// The id is placed into the clause as text, so whereArgs bind only placeholders inside
			// where; id "2" with where "is_new=?" gives _id=2 AND (is_new=?).
			finalWhere = TableColumns._ID + "=" + id;
			// If there were additional selection criteria, append them to the final clause
			if (!TextUtils.isEmpty(where)) {
				// The parentheses keep an OR in the caller's clause from matching other rows.
				finalWhere = finalWhere + " AND (" + where + ")";
			}
			int count = db.delete(TABLE_NAME, finalWhere, whereArgs);
			return count;
		}
		/**
		 * Updates all rows that match the caller's clause and returns the number changed; no
		 * defaults are added, so _order and modified stay as supplied.
		 */
		public static int update(SQLiteOpenHelper openHelper,ContentValues values, String where, String[] whereArgs) {
			SQLiteDatabase db = openHelper.getWritableDatabase();
			int count = db.update(TABLE_NAME, values, where, whereArgs);
			return count;
		}
		public static int updateById(SQLiteOpenHelper openHelper,String id,ContentValues values, String where, String[] whereArgs) {
			SQLiteDatabase db = openHelper.getWritableDatabase();
			String finalWhere;

			// Built as in deleteById; insert's upsert path calls this method with no extra clause.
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
		 * 远程服务器数据主键id
		 * <p>Type: TEXT</p>
		 */
		public static final String DATA_ID = "data_id";
		/**
		 * 标题
		 * <p>Type: TEXT</p>
		 */
		public static final String TITLE = "title";
		/**
		 * 频道显示类型
		 * <p>Type: TEXT</p>
		 */
		public static final String SHOW_TYPE = "show_type";
        /**
         * 排序
         * <p>Type: INTEGER</p>
         */
        public static final String ORDER = "_order";
        /**
         * 修改时间
         * <p>Type: INTEGER</p>
         */
        public static final String MODIFIED_DATE = "modified";
        /**
         * 是否最新
         * <p>Type: INTEGER</p>
         */
        public static final String IS_NEW = "is_new";
	}
}
