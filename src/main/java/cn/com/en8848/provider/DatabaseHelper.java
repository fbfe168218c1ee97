/*
 * Creates and opens the SQLite database file en_v1.db at schema version 1 for the provider
 * package. On first creation it builds five tables, browsing_history, mark, channel, download and
 * attach, each keyed by an INTEGER PRIMARY KEY _id.
 */
package cn.com.en8848.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.en8848.util.LogUtil;

/**
 * Package-private, so only classes in this package, such as EnContentProvider, can construct it.
 */
class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * DATABASE_NAME 数据库文件名称
     */
    private static final String DATABASE_NAME = "en_v1.db";
    /**
     * 当前数据库版本定为1
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Log tag passed to LogUtil when onCreate runs.
     */
    private static final String TAG = "DatabaseHelper";

    /**
     * 构造函数
     *
     * @param context
     */
    protected DatabaseHelper(Context context) {
        // A null cursor factory makes SQLite use its default cursors; the database is not opened
        // here, only on the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /*
     * 创建主要是涉及建表的任务
     * (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the file does not yet exist, inside a
        // transaction, so a failing statement leaves no partial schema. Each _id INTEGER PRIMARY
        // KEY aliases the SQLite rowid, so inserts without _id get the next id. The type column is
        // TEXT in browsing_history but INTEGER in mark; download and attach both carry content_id
        // and content_tb_name as TEXT.
        LogUtil.d(TAG, "inner oncreate called");

        //创建浏览记录表browsing_history
        db.execSQL("CREATE TABLE browsing_history"
                + " (_id INTEGER PRIMARY KEY,"
                + "data_id TEXT,"
                + "title TEXT,"
                + "tb_name TEXT,"
                + "created INTEGER,"
                + "modified INTEGER,"
                + "type TEXT"
                + ");"
        );

        //创建收藏表mark
        db.execSQL("CREATE TABLE mark"
                + " (_id INTEGER PRIMARY KEY,"
                + "data_id TEXT,"
                + "title TEXT,"
                + "tb_name TEXT,"
                + "created INTEGER,"
                + "modified INTEGER,"
                + " type INTEGER" + ");"
        );

        //创建频道表(channel)
        db.execSQL("CREATE TABLE channel"
                + " (_id INTEGER PRIMARY KEY,"
                + "data_id TEXT,"
                + "title TEXT,"
                + "show_type TEXT,"
                + "_order INTEGER,"
                + "modified INTEGER,"
                + "is_new INTEGER"
                + ");"
        );

        //创建下载表(download)
        db.execSQL("CREATE TABLE download"
                + " (_id INTEGER PRIMARY KEY,"
                + "super_title TEXT,"
                + "super_id TEXT,"
                + "super_tb_name TEXT,"
                + "super_create_time INTEGER,"
                + "title TEXT,"
                + "content_id TEXT,"
                + "content_tb_name TEXT,"
                + "content TEXT,"
                + "type INTEGER,"
                + "create_time INTEGER,"
                + "progress INTEGER,"
                + "state INTEGER"
                + ");"
        );

        //创建下载表(attach)
        db.execSQL("CREATE TABLE attach"
                + " (_id INTEGER PRIMARY KEY,"
                + "content_id TEXT,"
                + "content_tb_name TEXT,"
                + "url TEXT,"
                + "save_path TEXT,"
                + "state INTEGER,"
                + "end_pos INTEGER,"
                + "compelete_size INTEGER"
                + ");"
        );
    }

    /*
     *  暂时没有升级数据库版本的逻辑
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
