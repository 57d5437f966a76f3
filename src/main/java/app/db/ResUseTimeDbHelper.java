/*
 * SQLiteOpenHelper subclass that builds the resource-use-time table in onCreate the first time the
 * file is opened; other code uses the public column constants to query and write it.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.LogUtil;

/**
 * Helper for zalvoTiaRes.db, with one table that records a use time for each resource id and path.
 */
public class ResUseTimeDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "zalvoTiaRes.db";

    public static final int DB_VERSION = 1;

    public static final String TABLE_RES_USE_TIME = "resUseTime";

    public static final String COL_ID = "_id";

    public static final String COL_RES_ID = "resId";

    public static final String COL_RES_PATH = "resPath";

    public static final String COL_USE_TIME = "useTime";

    public ResUseTimeDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

    }

    private void createTable(SQLiteDatabase db) {

        String CREATE_TABLE_RES_USE_TIME = "CREATE TABLE IF NOT EXISTS " + TABLE_RES_USE_TIME + "( "
                + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COL_RES_ID + " text,"
                + COL_RES_PATH + " text,"
                + COL_USE_TIME + " Long" + ")";
        db.execSQL(CREATE_TABLE_RES_USE_TIME);
    }

    private void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RES_USE_TIME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
        LogUtil.logVerbose("DB onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        // Only logs both versions; the table is left as it is.
        LogUtil.logVerbose("DB onUpgrade  = " + oldVer + "newVer  = " + newVer);
    }

}
