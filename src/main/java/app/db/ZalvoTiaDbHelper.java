/*
 * Defines the schema of the gift, userinfo and anchor tables as names, types and column order,
 * plus how an existing file is brought up to DB_VERSION. onCreate builds every table with all
 * current columns. onUpgrade either rebuilds from scratch or appends the columns that later
 * versions introduced, depending on the stored version. The column constants are public so other
 * code can build queries; this class runs no queries itself. A new column belongs both in
 * createTables, for fresh installs, and in an upgrade step, for existing files.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.LogUtil;

/**
 * Helper for zalvotia.db, which holds the gift, userinfo and anchor tables.
 */
public class ZalvoTiaDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "zalvotia.db";

    public static final String TABLE_USERINFO = "userinfo";

    /**
     * _id is the autoincrement key of all three tables; the anchor table's CREATE uses this
     * constant, and COL_ID_ANCHOR holds the same string.
     */
    public static final String COL_ID = "_id";

    public static final String COL_UID = "uid";

    public static final String COL_UNAME = "uname";

    public static final String COL_ACCOUNTID = "accountid";

    public static final String COL_NICKNAME = "nickname";

    public static final String COL_SEX = "sex";

    public static final String COL_AVATAR = "avatar";

    public static final String COL_MONEY = "money";

    public static final String COL_TOKENCOIN = "tokencoin";

    public static final String COL_VIP_ID = "vipId";

    public static final String COL_VIP_LEVEL = "viplevel";

    public static final String COL_CAR_ID = "carId";

    public static final String COL_DATA = "data";

    /**
     * Upgrade branches exist for versions below 12, for 12 and for 13; raising this number needs a
     * new branch for 14, since none of the present ones would run from it.
     */
    public static final int DB_VERSION = 14;// 改动数据库版本

    public static final String COL_PROFIT = "profit";

    public static final String COL_DATA1 = "data1";

    public static final String COL_QUANTITY = "quantity";

    public static final String COL_IPENID = "ipenid";

    public static final String COL_RESTYPE = "restype";

    public static final String COL_THIRD = "third";

    public static final String COL_TAB = "tab";

    public static final String COL_HEADFRAME = "headframe";

    public static final String COL_TARGET = "target";

    public static final String COL_WEALTH_LEVEL = "wealthlevel";

    public static final String COL_TYPE = "type";

    public static final String COL_PHONE = "phone";

    public static final String COL_USEMEANS = "usemeans";

    public static final String COL_STEALTH_STATE = "stealthState";

    public static final String COL_X = "x";

    public static final String COL_IS_ANCHOR = "is_anchor";

    public static final String COL_Y = "y";

    public static final String COL_STEALTH_DUE_TIME = "stealthDueTime";

    public static final String COL_GROUPS = "groups";

    public static final String COL_RID = "rid";

    public static final String COL_RESOURCE = "resource";

    public static final String COL_DT_TICKET = "dt_ticket";

    public ZalvoTiaDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    // 礼物表
    public static final String TABLE_GIFT = "gift";

    public static final String COL_GID = "gid";

    public static final String COL_ISSHOW = "isshow";

    public static final String COL_NAME = "name";

    public static final String COL_POSITION = "position";

    // 创建主播表
    public static final String TABLE_ANCHOR = "anchor";

    public static final String COL_ID_ANCHOR = "_id";

    public static final String COL_UID_ANCHOR = "uid";

    public static final String COL_NICKNAME_ANCHOR = "nickname";

    public static final String COL_WEALTH_ANCHOR = "wealth";

    public static final String COL_AVATAR_ANCHOR = "avatar";

    public static final String COL_VIPTYPE = "viptype";

    public static final String COL_PLATFORM = "platform";

    public static final String COL_CREDIT = "credit";

    public static final String COL_DETAIL = "detail";

    public static final String COL_USERNUM = "usernum";

    public static final String COL_ROOMID = "roomid";

    public static final String COL_ROOMTAG = "roomtag";

    public static final String COL_IMPRESS = "impress";

    public static final String COL_AUDICE = "audice";

    public static final String COL_TOTAL = "total";

    public static final String COL_ISPLAY = "isplay";

    public static final String COL_HOSTIMAGE = "hostimage";

    public static final String COL_HOSTATTID = "hostattid";

    public static final String COL_PRICE = "price";

    public static final String COL_USERTYPE = "usertype";

    /**
     * 创建user基本信息表，包括通行证，游戏内金币，游戏内币，vip编号，车编号等信息
     */
    private void createTables(SQLiteDatabase db) {// gift表，userinfo表，anchor表
        // Gift columns are all text except groups, which is declared integer.
        String CREATE_TABLE_GIFT = "CREATE TABLE IF NOT EXISTS " + TABLE_GIFT + "( " + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COL_GID + " text," + COL_ISSHOW + " text," + COL_NAME + " text," + COL_RESOURCE + " text," + COL_POSITION + " text," + COL_PRICE + " text," + COL_PROFIT
                + " text," + COL_QUANTITY + " text," + COL_RESTYPE + " text," + COL_TAB + " text," + COL_TARGET + " text," + COL_TYPE + " text," + COL_USEMEANS + " text,"
                + COL_X + " text," + COL_Y + " text," + COL_GROUPS + " integer" + ")";
        db.execSQL(CREATE_TABLE_GIFT);

        // This statement already includes phone, stealthState, is_anchor, stealthDueTime, rid and
        // dt_ticket, so a fresh install never runs the ALTER steps in onUpgrade.
        String CREATE_TABLE_USER_INFO = "CREATE TABLE IF NOT EXISTS " + TABLE_USERINFO + "( " + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COL_UID + " text," + COL_UNAME + " text," + COL_ACCOUNTID + " text," + COL_NICKNAME + " text," + COL_SEX + " text," + COL_AVATAR + " text,"
                + COL_MONEY + " text," + COL_TOKENCOIN + " text," + COL_VIP_ID + " text," + COL_VIP_LEVEL + " text," + COL_CAR_ID + " text,"
                + COL_IPENID + " text," + COL_THIRD + " text," + COL_DATA + " text," + COL_DATA1 + " text," + COL_WEALTH_LEVEL + " INTEGER," + COL_PHONE
                + " text," + COL_STEALTH_STATE + " INTEGER," + COL_IS_ANCHOR + " INTEGER," + COL_STEALTH_DUE_TIME + " text," + COL_RID + " text," + COL_DT_TICKET + " text" + ")";
        db.execSQL(CREATE_TABLE_USER_INFO);

        // platform is the only integer column here; _id comes from COL_ID.
        String CREATE_TABLE_ANCHOR = "CREATE TABLE IF NOT EXISTS " + TABLE_ANCHOR + "( " + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COL_UID_ANCHOR
                + " text," + COL_NICKNAME_ANCHOR + " text," + COL_WEALTH_ANCHOR + " text," + COL_USERTYPE + " text," + COL_AVATAR_ANCHOR + " text,"
                + COL_VIPTYPE + " text," + COL_PLATFORM + " integer," + COL_CREDIT + " text," + COL_DETAIL + " text," + COL_USERNUM + " text," + COL_ROOMID + " text,"
                + COL_ROOMTAG + " text," + COL_IMPRESS + " text," + COL_AUDICE + " text," + COL_TOTAL + " text," + COL_ISPLAY + " text," + COL_HOSTIMAGE + " text,"
                + COL_HOSTATTID + " text" + ")";
        db.execSQL(CREATE_TABLE_ANCHOR);
    }

    /**
     * None of the tables references another, so the drop order has no effect.
     */
    private void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERINFO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GIFT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANCHOR);
    }

    /**
     * 在12的基础上增加列,版本号13
     */
    private void upgradeV13Columns(SQLiteDatabase db) {
        // SQLite rejects adding a column that already exists, so these five statements must run
        // only on a file at version 12, which lacks all of them.
        db.execSQL("alter table " + TABLE_USERINFO + " add " + COL_PHONE + " text ");
        // DEFAULT 0 gives existing rows 0 for stealthState and is_anchor; phone, stealthDueTime
        // and rid stay NULL on those rows.
        db.execSQL("alter table " + TABLE_USERINFO + " add " + COL_STEALTH_STATE + " INTEGER DEFAULT 0 ");
        db.execSQL("alter table " + TABLE_USERINFO + " add " + COL_IS_ANCHOR + " INTEGER DEFAULT 0 ");
        db.execSQL("alter table " + TABLE_USERINFO + " add " + COL_STEALTH_DUE_TIME + " text ");
        db.execSQL("alter table " + TABLE_USERINFO + " add " + COL_RID + " text ");
    }

    private void addDtTicketColumn(SQLiteDatabase db) {
        // Adds the one column that version 14 introduced; called for files at version 12 and at
        // version 13.
        db.execSQL("alter table " + TABLE_USERINFO + " add " + COL_DT_TICKET + " text ");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds all three tables with the current schema; onUpgrade is not called for a new file.
        createTables(db);
        LogUtil.logVerbose("DB onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        LogUtil.logVerbose("DB onUpgrade  = " + oldVer + "newVer  = " + newVer);

        // Files older than 12 lose all gift, user and anchor rows: the tables are rebuilt with the
        // full current schema, so no ALTER is needed afterwards.
        if (oldVer < 12) {
            dropTables(db);
            createTables(db);
        }
        // Worked paths to 14: from 12, both the version-13 columns and dt_ticket are added; from
        // 13, only dt_ticket; from 11, only the rebuild. The tests are exclusive, so each older
        // version takes one branch.
        if (oldVer == 12) {
            LogUtil.logVerbose("DB onUpgrade oldVersion == 12");
            upgradeV13Columns(db);
            addDtTicketColumn(db);
        }
        if (oldVer == 13) {
            // A version-13 file already has the version-13 columns, so only dt_ticket is added.
            addDtTicketColumn(db);
        }
    }

}
