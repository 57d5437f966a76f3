/*
 * Keeps system, activity and anchor notifications in a local SQLite file and tags every row with
 * the logged-in user's uid, so reads, updates and deletes touch only that user's rows. Callers
 * reach the shared helper through getInstance, insert beans as they arrive, read them back as
 * lists and flip the text clicked flag to mark them read. Reading also raises the application's
 * unread counters. Every public data method returns early when AppGlobals.currentUser is null. The
 * system table is only created and dropped here; no method in this class reads or writes it.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActivityNotification;
import com.ixvavel.sixninexiu.bean.AnchorNotification;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.util.LogUtil;

public class NotificationDbHelper extends SQLiteOpenHelper {

    public static final String TABLE_SYSTEM = "notisystem";

    public static final String COL_ID_SYSTEM = "_id";

    public static final String COL_URL_SYSTEM = "url";

    public static final String COL_TITLE_SYSTEM = "title";

    public static final String COL_CONTENT = "content";

    public static final String COL_TIME_SYSTEM = "time";

    /**
     * The clicked flag is kept as the text true or false rather than as a number; the list readers
     * count a row as unread only when it equals "false" exactly.
     */
    public static final String COL_CLICKED_SYSTEM = "clicked";

    public static final String COL_USERID_SYSTEM = "userid";

    public static final String TABLE_ACTIVITY = "notiactivity";

    public static final String COL_ID_ACTIVITY = "_id";

    public static final String COL_URL_ACTIVITY = "url";

    public static final String COL_TITLE_ACTIVITY = "title";

    public static final String COL_IMAGE = "image";

    public static final String COL_TIME_ACTIVITY = "time";

    public static final String COL_CLICKED_ACTIVITY = "clicked";

    public static final String COL_USERID_ACTIVITY = "userid";

    public static final String TABLE_ANCHOR = "notianchor";

    public static final String COL_ID_ANCHOR = "_id";

    public static final String COL_UID_ANCHOR = "uid";

    public static final String COL_NICKNAME_ANCHOR = "nickname";

    public static final String COL_WEALTH = "wealth";

    public static final String COL_AVATAR = "avatar";

    public static final String COL_ROOMID_ANCHOR = "roomid";

    public static final String COL_ROOMTAG = "roomtag";

    public static final String COL_AUDICE = "audice";

    public static final String COL_STATUS = "status";

    public static final String COL_HOSTIMAGE = "hostimage";

    public static final String COL_TIME = "time";

    public static final String COL_CLICKED_ANCHOR = "clicked";

    /**
     * Several constants hold the same strings across tables (_id, url, title, time, clicked,
     * userid), so they are interchangeable in SQL. deleteActivityNotification and
     * markActivityClicked filter the activity table with this anchor-table constant and still hit
     * its userid column.
     */
    public static final String COL_USERID = "userid";

    public static final String DB_NAME = "notification.db";

    /**
     * Any change to this number makes onUpgrade drop and recreate all three tables, so every
     * stored notification is lost.
     */
    public static final int DB_VERSION = 12;

    /**
     * Created lazily by getInstance and then shared for the life of the process.
     */
    private static NotificationDbHelper instance;

    public NotificationDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 单例模式
     */
    public static NotificationDbHelper getInstance(Context context) {
        // The Context from the first call builds the helper; later calls get the same object and
        // their argument is ignored. The constructor is also public, so other code can still build
        // separate helpers on the same file.
        if (instance == null) {
            instance = new NotificationDbHelper(context);
        }
        return instance;
    }

    private void createTables(SQLiteDatabase db) {
        // Every data column, times included, is declared text, so times compare and sort as
        // strings; IF NOT EXISTS makes the statement harmless on a file that already has the
        // table.
        String CREATE_TABLE_NOTI_SYSTEM = "CREATE TABLE IF NOT EXISTS " + TABLE_SYSTEM + "( "
                + COL_ID_SYSTEM + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COL_URL_SYSTEM + " text,"
                + COL_TITLE_SYSTEM + " text,"
                + COL_CONTENT + " text,"
                + COL_TIME_SYSTEM + " text,"
                + COL_CLICKED_SYSTEM + " text,"
                + COL_USERID_SYSTEM + " text"
                + ")";
        db.execSQL(CREATE_TABLE_NOTI_SYSTEM);

        String CREATE_TABLE_NOTI_ACTIVITY = "CREATE TABLE IF NOT EXISTS " + TABLE_ACTIVITY + "( "
                + COL_ID_ACTIVITY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COL_URL_ACTIVITY + " text,"
                + COL_TITLE_ACTIVITY + " text,"
                + COL_IMAGE + " text,"
                + COL_TIME_ACTIVITY + " text,"
                + COL_CLICKED_ACTIVITY + " text,"
                + COL_USERID_ACTIVITY + " text"
                + ")";
        db.execSQL(CREATE_TABLE_NOTI_ACTIVITY);

        // Here clicked comes before time, unlike in the other tables; the readers look columns up
        // by name with getColumnIndex, so position does not matter to them.
        String CREATE_TABLE_NOTI_ANCHOR = "CREATE TABLE IF NOT EXISTS " + TABLE_ANCHOR + "( "
                + COL_ID_ANCHOR + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COL_UID_ANCHOR + " text,"
                + COL_NICKNAME_ANCHOR + " text,"
                + COL_WEALTH + " text,"
                + COL_AVATAR + " text,"
                + COL_ROOMID_ANCHOR + " text,"
                + COL_ROOMTAG + " text,"
                + COL_AUDICE + " text,"
                + COL_STATUS + " text,"
                + COL_HOSTIMAGE + " text,"
                + COL_CLICKED_ANCHOR + " text,"
                + COL_TIME + " text,"
                + COL_USERID + " text"
                + ")";
        db.execSQL(CREATE_TABLE_NOTI_ANCHOR);
    }

    /**
     * Called only from onUpgrade, right before createTables rebuilds the same three tables.
     */
    private void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SYSTEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTIVITY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANCHOR);
    }

    /**
     * 删除一条活动通知
     */
    public void deleteActivityNotification(
            ActivityNotification activityNotification) {
        // Without a logged-in user there is no uid to scope by, so nothing is deleted.
        if ((activityNotification == null)
                || (AppGlobals.currentUser == null)) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // Rows are matched on title, time and owner uid, so every row sharing that triple is
        // removed, not just one; two stored copies of the same title and time are both deleted.
        db.delete(TABLE_ACTIVITY,
                COL_TITLE_ACTIVITY + "=? AND " + COL_TIME_ACTIVITY + "=? AND " + COL_USERID
                        + "=?",
                new String[] { activityNotification.getTitle(),
                        activityNotification.getTime(),
                        String.valueOf(AppGlobals.currentUser.getUid()) });
    }

    /**
     * 删除一条主播通知
     */
    public void deleteAnchorNotification(AnchorNotification anchorNotification) {
        if ((anchorNotification == null)
                || (AppGlobals.currentUser == null)) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // Anchor rows are keyed by anchor uid, time and owner uid; copies stored for other users
        // stay.
        db.delete(TABLE_ANCHOR,
                COL_UID_ANCHOR + "=? AND " + COL_TIME + "=? AND " + COL_USERID + "=?",
                new String[] { anchorNotification.getUid(),
                        anchorNotification.getTime(),
                        String.valueOf(AppGlobals.currentUser.getUid()) });
    }

    /**
     * 从数据库中获取所有的活动通知
     */
    public List<ActivityNotification> getActivityNotifications() {
        // Returned empty when nobody is logged in, so callers get a list from this method, never
        // null.
        List<ActivityNotification> notificationList = new ArrayList<>();

        if (AppGlobals.currentUser == null) {
            return notificationList;
        }

        // Logs the current uid under the tag lop before querying.
        LogUtil.logPrint("lop", "" + AppGlobals.currentUser.getUid());

        // Reads also use the writable handle, which opens, creates or upgrades the file just as it
        // does for writes.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_ACTIVITY
                + " where " + COL_USERID + " =?", new String[] { String.valueOf(AppGlobals.currentUser.getUid()) });
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop never
        // runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Each row becomes a new bean filled by column name; the _id and userid columns are
            // not copied into it.
            ActivityNotification noti = new ActivityNotification();
            noti.setImageUrl(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_IMAGE)));
            noti.setTitle(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_TITLE_ACTIVITY)));
            noti.setUrl(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_URL_ACTIVITY)));
            noti.setTime(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_TIME_ACTIVITY)));
            noti.setClicked(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_CLICKED_ACTIVITY)));
            notificationList.add(noti);
            // This method only increments the application-wide counter and never resets it, so
            // repeated calls keep adding: three unread rows read twice raise it by six. A caller
            // that wants an exact count resets it before reading.
            if (noti.getClicked()
                    .equals("false")) {
                ZalvoTiaApplication.activityNotifyCount++;
            }
            cursor.moveToNext();
        }
        cursor.close();
        return notificationList;
    }

    /**
     * 从数据库中获取所有的主播通知
     */
    public List<AnchorNotification> getAnchorNotifications() {
        // Same flow as getActivityNotifications, but unread rows raise anchorNotifyCount instead.
        List<AnchorNotification> notificationList = new ArrayList<>();

        if (AppGlobals.currentUser == null) {
            return notificationList;
        }

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_ANCHOR
                + " where " + COL_USERID + " =?",
                new String[] { String.valueOf(AppGlobals.currentUser.getUid()) });

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AnchorNotification userNoti = new AnchorNotification();
            userNoti.setUid(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_UID_ANCHOR)));
            userNoti.setName(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_NICKNAME_ANCHOR)));
            userNoti.setWealth(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_WEALTH)));
            userNoti.setAvatar(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_AVATAR)));
            userNoti.setRoomid(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_ROOMID_ANCHOR)));
            userNoti.setRoomtag(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_ROOMTAG)));
            userNoti.setAudice(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_AUDICE)));
            userNoti.setStatus(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_STATUS)));
            userNoti.setHostimage(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_HOSTIMAGE)));
            userNoti.setTime(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_TIME)));
            userNoti.setClicked(cursor.getString(cursor
                    .getColumnIndex(NotificationDbHelper.COL_CLICKED_ANCHOR)));
            notificationList.add(userNoti);
            if (userNoti.getClicked()
                    .equals("false")) {
                ZalvoTiaApplication.anchorNotifyCount++;
            }
            cursor.moveToNext();
        }

        cursor.close();
        return notificationList;
    }

    /**
     * 插入活动通知到数据库中
     */
    public void insertActivityNotification(
            ActivityNotification activityNotification) {
        if ((activityNotification == null)
                || (AppGlobals.currentUser == null)) {
            return;
        }
        // The bean's own clicked value is stored, so the caller decides whether the row starts
        // read or unread; the owner column comes from the current user, not from the bean.
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_TITLE_ACTIVITY, activityNotification.getTitle());
        contentValues.put(COL_CLICKED_ACTIVITY,
                activityNotification.getClicked());
        contentValues.put(COL_IMAGE, activityNotification.getImageUrl());
        contentValues.put(COL_TIME_ACTIVITY, activityNotification.getTime());
        contentValues.put(COL_URL_ACTIVITY, activityNotification.getUrl());
        contentValues.put(COL_USERID_ACTIVITY,
                String.valueOf(AppGlobals.currentUser.getUid()));

        SQLiteDatabase db = getWritableDatabase();
        // No uniqueness check is made, so inserting the same notification twice stores two rows;
        // the returned row id, or -1 on failure, is discarded.
        db.insert(TABLE_ACTIVITY, null, contentValues);
    }

    /**
     * 插入主播数据到数据库中
     */
    public void insertAnchorNotification(AnchorNotification userNotification) {
        if ((userNotification == null)
                || (AppGlobals.currentUser == null)) {
            return;
        }
        // All eleven bean fields map one-to-one onto anchor columns; the owner uid is added from
        // the logged-in user.
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_UID_ANCHOR, userNotification.getUid());
        contentValues.put(COL_NICKNAME_ANCHOR, userNotification.getName());
        contentValues.put(COL_WEALTH, userNotification.getWealth());
        contentValues.put(COL_AVATAR, userNotification.getAvatar());
        contentValues.put(COL_ROOMID_ANCHOR, userNotification.getRoomid());
        contentValues.put(COL_ROOMTAG, userNotification.getRoomtag());
        contentValues.put(COL_AUDICE, userNotification.getAudice());
        contentValues.put(COL_STATUS, userNotification.getStatus());
        contentValues.put(COL_HOSTIMAGE, userNotification.getHostimage());
        contentValues.put(COL_TIME, userNotification.getTime());
        contentValues.put(COL_CLICKED_ANCHOR, userNotification.getClicked());
        contentValues.put(COL_USERID,
                String.valueOf(AppGlobals.currentUser.getUid()));

        SQLiteDatabase db = getWritableDatabase();
        // As with activity inserts, duplicates are not detected.
        db.insert(TABLE_ANCHOR, null, contentValues);
    }

    /**
     * 更新活动通知已读
     */
    public void markActivityClicked(
            ActivityNotification activityNotification) {
        if ((activityNotification == null)
                || (AppGlobals.currentUser == null)) {
            return;
        }
        // Only the clicked column changes, and it takes the bean's current value, so the caller
        // sets that value first, for example to true.
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_CLICKED_ACTIVITY,
                activityNotification.getClicked());

        SQLiteDatabase db = getWritableDatabase();
        // Uses the same title, time and owner key as deleteActivityNotification, so every matching
        // copy is updated.
        db.update(TABLE_ACTIVITY, contentValues,
                COL_TITLE_ACTIVITY + "=? AND " + COL_TIME_ACTIVITY + "=? AND " + COL_USERID
                        + "=?",
                new String[] { activityNotification.getTitle(),
                        activityNotification.getTime(),
                        String.valueOf(AppGlobals.currentUser.getUid()) });
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        // oldVer and newVer are ignored: every version change empties all three tables by dropping
        // and recreating them.
        dropTables(db);
        createTables(db);
    }

    /**
     * 修改所有的主播消息为已读
     */
    public void markAllAnchorClicked() {
        if (AppGlobals.currentUser == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        // Unlike markAnchorClicked, this writes the literal true for every row instead of taking a
        // value from a bean.
        contentValues.put(COL_CLICKED_ANCHOR, "true");

        SQLiteDatabase db = getWritableDatabase();
        // Only the current user's rows change; other users' anchor notifications keep their flag.
        db.update(TABLE_ANCHOR, contentValues, COL_USERID + "=?",
                new String[] { String.valueOf(AppGlobals.currentUser.getUid()) });
    }

    /**
     * 更新对应主播为已读
     */
    public void markAnchorClicked(AnchorNotification userNotification) {
        if ((userNotification == null) || (AppGlobals.currentUser == null)) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        // Takes the bean's current clicked value, so set that value before calling.
        contentValues.put(COL_CLICKED_ANCHOR, userNotification.getClicked());

        SQLiteDatabase db = getWritableDatabase();
        // Keyed on anchor uid, time and owner uid, the same triple that deleteAnchorNotification
        // uses.
        db.update(TABLE_ANCHOR, contentValues,
                COL_UID_ANCHOR + "=? AND " + COL_TIME + "=? AND " + COL_USERID + "=?",
                new String[] { userNotification.getUid(),
                        userNotification.getTime(),
                        String.valueOf(AppGlobals.currentUser.getUid()) });
    }

}
