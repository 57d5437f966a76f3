/*
 * Stores a gift catalogue and one user record in a SQLite database opened through
 * ZalvoTiaDbHelper. Most column values go through AppNavigator.encode on write and
 * AppNavigator.decode on read. One shared instance, created by getInstance and dropped by close,
 * holds the writable database that the query and write methods use. Gifts are written one by one
 * with insertGift or in a single transaction with insertGifts, and read back grouped by their
 * groups column through getGiftMap. User data is replaced whole by the save methods, overwritten
 * in place by updateUserInfo and rebuilt into a UserBase by getUserInfo.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.AppNavigator;
import app.util.LogUtil;

public class GiftUserDao {

    /**
     * Cached only once its database has opened; close resets it to null so the next getInstance
     * builds a new one.
     */
    private static GiftUserDao instance;
    /**
     * Stays null when opening fails with SQLiteFullException; the methods below use it without
     * checking, except insertGift.
     */
    private SQLiteDatabase database;
    private ZalvoTiaDbHelper dbHelper;

    private GiftUserDao(Context mContext) {
        try {
            dbHelper = new ZalvoTiaDbHelper(mContext);
            // Opening the writable database is where a full disk shows up, so only this step is
            // guarded and the user is shown a long toast.
            database = dbHelper.getWritableDatabase();
        } catch (SQLiteFullException e) {
            ToastUtil.toastLongMessage("内存不足，为了您的体验请清除内存并重启应用");
        }
    }

    /**
     * Not synchronized, so callers on different threads could each build an instance before one is
     * cached.
     */
    public static GiftUserDao getInstance(Context mContext) {
        if (instance == null) {
            GiftUserDao dao = new GiftUserDao(mContext);
            // When the database failed to open, the new instance is handed back without being
            // cached, so the next call tries to open the database again.
            if (dao.database == null) {
                return dao;
            }
            instance = dao;
        }
        return instance;
    }

    public void close() {
        if (database != null) {
            database.close();
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
        // Clearing the static reference makes getInstance reopen the database instead of returning
        // a closed one.
        instance = null;
    }

    public void clearGifts() {
        // A null where clause deletes every row of the table.
        database.delete("gift", null, null);
    }

    public void clearUserInfo() {
        database.delete("userinfo", null, null);
    }

    /**
     * Builds a map from group number to the gifts in that group, using the ordering by groups to
     * cut the rows into runs. For rows with groups 1, 1, 2: the first row finds type 0 unequal to
     * 1, skips the empty list and starts a list for 1; the third row stores [a, b] under 1 and
     * starts a list for 2; after the loop [c] is stored under 2.
     */
    public Map<Integer, List<GiftInfo>> getGiftMap() {
        Cursor cursor = database.rawQuery("select * from gift order by groups", null);
        Map<Integer, List<GiftInfo>> map = new HashMap<Integer, List<GiftInfo>>();

        // Starts at 0, so rows whose groups value is 0 go into the first list without a switch.
        int type = 0;
        List<GiftInfo> list = new ArrayList<GiftInfo>();
        while (cursor.moveToNext()) {
            int g = cursor.getInt(cursor.getColumnIndex("groups"));
            if (type != g) {
                // Stops the empty list that exists before the first group switch from being stored
                // under the starting type 0.
                if (!list.isEmpty()) {
                    map.put(type, list);
                }
                list = new ArrayList<GiftInfo>();
                type = g;
            }

            GiftInfo info = new GiftInfo();
            // The tab field is filled from the plain groups column, not from the encoded tab
            // column that the insert methods also write.
            info.setTab(g);
            // Each numeric field is stored as an encoded string, so it is decoded and then parsed;
            // a value that does not parse throws NumberFormatException out of the method.
            info.setGid(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("gid")))));
            info.setIsshow(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("isshow")))));
            info.setName(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("name"))));
            info.setPosition(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("position")))));
            info.setPrice(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("price")))));
            info.setProfit(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("profit")))));
            info.setQuantity(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("quantity")))));
            info.setRestype(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("restype")))));
            info.setTarget(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("target")))));
            info.setType(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("type")))));
            info.setUsemeans(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("usemeans")))));
            info.setX(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("x")))));
            info.setY(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("y")))));
            info.setResource(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("resource"))));

            list.add(info);
        }
        // Stores the last run, which no group switch ever flushes; with no rows at all the map
        // holds 0 mapped to an empty list.
        map.put(type, list);
        cursor.close();
        return map;
    }

    /**
     * Builds the column values for the userinfo table from uBase alone, including its own open id
     * and third values, unlike the save methods. Nickname, wealthlevel, stealthState, is_anchor
     * and dt_ticket are stored as they are; every other column is encoded.
     */
    public ContentValues toContentValues(UserBase uBase) {
        ContentValues values = new ContentValues();
        // Numbers are turned into strings by concatenation before encoding, and getUserInfo parses
        // them back.
        values.put("uid", AppNavigator.encode(uBase.getUid() + ""));
        values.put("uname", AppNavigator.encode(uBase.getUsername()));
        values.put("accountid", AppNavigator.encode(uBase.getAccountid()));
        values.put("nickname", uBase.getNickname());
        values.put("sex", AppNavigator.encode(uBase.getSex()));

        values.put("avatar", AppNavigator.encode(uBase.getAvatarUrl120()));
        values.put("money", AppNavigator.encode(uBase.getMoney() + ""));
        values.put("tokencoin", AppNavigator.encode(uBase.getTokencoin() + ""));
        values.put("vipId", AppNavigator.encode(uBase.getVipId() + ""));
        values.put("viplevel", AppNavigator.encode(uBase.getViplevel() + ""));
        values.put("carId", AppNavigator.encode(uBase.getCarId() + ""));
        values.put("wealthlevel", uBase.getWealthlevel());
        // The password goes into the column named data and the token into data1; getUserInfo reads
        // them back from the same names.
        values.put("data", AppNavigator.encode(uBase.getPassword()));
        values.put("data1", AppNavigator.encode(uBase.getToken()));
        values.put("ipenid", AppNavigator.encode(uBase.getOpenId()));
        values.put("third", AppNavigator.encode(uBase.getThird()));
        values.put("phone", AppNavigator.encode(uBase.getPhone()));
        values.put("rid", AppNavigator.encode(uBase.getRid()));
        values.put("stealthDueTime", AppNavigator.encode(uBase.getStealthDueTime() + ""));
        values.put("stealthState", uBase.getStealthState());
        values.put("is_anchor", uBase.getIs_anchor());
        values.put("dt_ticket", uBase.getDt_ticket());
        return values;
    }

    /**
     * Reads only the first row of userinfo and returns null when the table is empty.
     */
    public UserBase getUserInfo() {
        UserBase userBase = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from userinfo", null);
            // One row is expected, because both save methods empty the table before they insert.
            if (cursor.moveToNext()) {
                userBase = new UserBase();
                userBase.setUid(Long.parseLong(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("uid")))));
                userBase.setUsername(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("uname"))));
                userBase.setAccountid(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("accountid"))));
                userBase.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                userBase.setSex(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("sex"))));

                userBase.setAvatarUrl120(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("avatar"))));
                userBase.setWealthlevel(cursor.getInt(cursor.getColumnIndex("wealthlevel")));
                userBase.setMoney(Long.parseLong(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("money")))));
                userBase.setTokencoin(Long.parseLong(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("tokencoin")))));
                userBase.setVipId(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("vipId")))));
                userBase.setViplevel(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("viplevel")))));
                userBase.setCarId(Integer.parseInt(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("carId")))));
                userBase.setToken(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("data1"))));
                userBase.setPassword(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("data"))));

                userBase.setOpenId(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("ipenid"))));
                userBase.setThird(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("third"))));
                userBase.setPhone(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("phone"))));
                userBase.setRid(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("rid"))));
                userBase.setStealthState(cursor.getInt(cursor.getColumnIndex("stealthState")));
                userBase.setIs_anchor(cursor.getInt(cursor.getColumnIndex("is_anchor")));
                // The due time is parsed only when its decoded text is non-empty, so an empty
                // value leaves the UserBase default in place.
                String time = AppNavigator.decode(cursor.getString(cursor.getColumnIndex("stealthDueTime")));
                if (!TextUtils.isEmpty(time)) {
                    userBase.setStealthDueTime(Long.parseLong(time));
                }
                userBase.setDt_ticket(cursor.getString(cursor.getColumnIndex("dt_ticket")));
            }
        } catch (Exception e) {
            // on failure, return whatever has been read so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userBase;
    }

    public String getUserName() {
        // Returns an empty string when the table has no row.
        Cursor cursor = database.rawQuery("select uname from userinfo", null);
        String name = "";
        if (cursor.moveToNext()) {
            name = AppNavigator.decode(cursor.getString(0));
        }
        cursor.close();
        return name;
    }

    public String getUserPassword() {
        // Reads the password column, named data, and decodes it; an empty string comes back when
        // no user is stored.
        Cursor cursor = database.rawQuery("select data from userinfo", null);
        String data = "";
        if (cursor.moveToNext()) {
            data = AppNavigator.decode(cursor.getString(0));
        }
        cursor.close();
        return data;
    }

    /**
     * Writes one gift row; the groups column takes the tab argument as a plain integer, which is
     * what getGiftMap groups and orders by.
     */
    public void insertGift(GiftInfo giftInfo, int tab) {
        ContentValues values = new ContentValues();

        values.put("gid", AppNavigator.encode(giftInfo.getGid() + ""));
        values.put("isshow", AppNavigator.encode(giftInfo.getIsshow() + ""));
        // Concatenating with an empty string turns a null name or resource into the text null
        // before encoding.
        values.put("name", AppNavigator.encode(giftInfo.getName() + ""));
        values.put("position", AppNavigator.encode(giftInfo.getPosition() + ""));
        values.put("price", AppNavigator.encode(giftInfo.getPrice() + ""));
        values.put("profit", AppNavigator.encode(giftInfo.getProfit() + ""));
        values.put("quantity", AppNavigator.encode(giftInfo.getQuantity() + ""));
        values.put("restype", AppNavigator.encode(giftInfo.getRestype() + ""));
        values.put("tab", AppNavigator.encode(giftInfo.getTab() + ""));
        values.put("target", AppNavigator.encode(giftInfo.getTarget() + ""));
        values.put("type", AppNavigator.encode(giftInfo.getType() + ""));
        values.put("usemeans", AppNavigator.encode(giftInfo.getUsemeans() + ""));
        values.put("x", AppNavigator.encode(giftInfo.getX() + ""));
        values.put("y", AppNavigator.encode(giftInfo.getY() + ""));

        values.put("groups", tab);
        values.put("resource", AppNavigator.encode(giftInfo.getResource() + ""));

        // Without an open database the insert is skipped with no error.
        if (database != null) {
            database.insert("gift", "_id", values);
        }
    }

    /**
     * Inserts every gift of the map in one transaction, with each map key written as the groups
     * column of the gifts in its list.
     */
    public void insertGifts(HashMap<Integer, List<GiftInfo>> map) {
        String sql = "insert into gift" +
                "(gid,isshow,name,position,price,profit,quantity,restype,tab,target,type,usemeans,x,y,groups,resource)" +
                " values" +
                "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // One compiled statement is reused for all rows; each bind overwrites the value from the
        // previous row before executeInsert runs.
        SQLiteStatement statement = database.compileStatement(sql);
        database.beginTransaction();
        try {
        Set<Integer> set = map.keySet();
        for (Integer in : set) {
            List<GiftInfo> list = map.get(in);
            for (GiftInfo giftInfo : list) {
                statement.bindString(1, AppNavigator.encode(giftInfo.getGid() + ""));
                statement.bindString(2, AppNavigator.encode(giftInfo.getIsshow() + ""));
                statement.bindString(3, AppNavigator.encode(giftInfo.getName() + ""));
                statement.bindString(4, AppNavigator.encode(giftInfo.getPosition() + ""));
                statement.bindString(5, AppNavigator.encode(giftInfo.getPrice() + ""));
                statement.bindString(6, AppNavigator.encode(giftInfo.getProfit() + ""));
                statement.bindString(7, AppNavigator.encode(giftInfo.getQuantity() + ""));
                statement.bindString(8, AppNavigator.encode(giftInfo.getRestype() + ""));
                statement.bindString(9, AppNavigator.encode(giftInfo.getTab() + ""));
                statement.bindString(10, AppNavigator.encode(giftInfo.getTarget() + ""));
                statement.bindString(11, AppNavigator.encode(giftInfo.getType() + ""));
                statement.bindString(12, AppNavigator.encode(giftInfo.getUsemeans() + ""));
                statement.bindString(13, AppNavigator.encode(giftInfo.getX() + ""));
                statement.bindString(14, AppNavigator.encode(giftInfo.getY() + ""));
                // The map key, not the gift's own tab, is bound as the plain integer groups value.
                statement.bindLong(15, in);
                statement.bindString(16, AppNavigator.encode(giftInfo.getResource() + ""));
                statement.executeInsert();
            }
        }
        // Marked successful only after every row is inserted; if any bind or insert throws,
        // endTransaction rolls back all rows of this call.
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            statement.close();
        }
    }

    /**
     * Replaces the stored user with uBase, taking the open id and third values from the arguments
     * instead of from uBase.
     */
    public void saveUserInfo(UserBase uBase, String openId, String third) {
        LogUtil.logPrint("poi", "poi");
        // A null user leaves the existing row in place.
        if (uBase == null) {
            return;
        }
        LogUtil.logPrint("po", "po");
        // Deleting first keeps the table to at most one row, which getUserInfo and the
        // single-column getters rely on.
        database.delete("userinfo", null, null);

        ContentValues values = new ContentValues();
        values.put("uid", AppNavigator.encode(uBase.getUid() + ""));
        values.put("uname", AppNavigator.encode(uBase.getUsername()));
        values.put("accountid", AppNavigator.encode(uBase.getAccountid()));
        values.put("nickname", uBase.getNickname());
        values.put("sex", AppNavigator.encode(uBase.getSex()));

        values.put("avatar", AppNavigator.encode(uBase.getAvatarUrl120()));
        values.put("money", AppNavigator.encode(uBase.getMoney() + ""));
        values.put("tokencoin", AppNavigator.encode(uBase.getTokencoin() + ""));
        values.put("vipId", AppNavigator.encode(uBase.getVipId() + ""));
        values.put("viplevel", AppNavigator.encode(uBase.getViplevel() + ""));
        values.put("carId", AppNavigator.encode(uBase.getCarId() + ""));
        values.put("wealthlevel", uBase.getWealthlevel());
        values.put("data", AppNavigator.encode(uBase.getPassword()));
        values.put("data1", AppNavigator.encode(uBase.getToken()));
        values.put("ipenid", AppNavigator.encode(openId));
        values.put("third", AppNavigator.encode(third));
        values.put("phone", AppNavigator.encode(uBase.getPhone()));
        values.put("rid", AppNavigator.encode(uBase.getRid()));
        values.put("stealthDueTime", AppNavigator.encode(uBase.getStealthDueTime() + ""));
        values.put("stealthState", uBase.getStealthState());
        values.put("is_anchor", uBase.getIs_anchor());
        values.put("dt_ticket", uBase.getDt_ticket());
        // SQLiteDatabase.insert returns the new row id, or -1 on error, which is only logged here.
        long result = database.insert("userinfo", "_id", values);
        LogUtil.logPrint("po", "result = " + result);
    }

    /**
     * Same replacement as saveUserInfo, except that the data column takes the password argument
     * instead of uBase's password.
     */
    public void saveUserInfoWithPassword(UserBase uBase, String password, String openId, String third) {
        LogUtil.logPrint("poi", "poi");
        if (uBase == null) {
            return;
        }
        LogUtil.logPrint("po", "po");
        database.delete("userinfo", null, null);

        ContentValues values = new ContentValues();
        values.put("uid", AppNavigator.encode(uBase.getUid() + ""));
        values.put("uname", AppNavigator.encode(uBase.getUsername()));
        values.put("accountid", AppNavigator.encode(uBase.getAccountid()));
        values.put("nickname", uBase.getNickname());
        values.put("sex", AppNavigator.encode(uBase.getSex()));

        values.put("avatar", AppNavigator.encode(uBase.getAvatarUrl120()));
        values.put("money", AppNavigator.encode(uBase.getMoney() + ""));
        values.put("tokencoin", AppNavigator.encode(uBase.getTokencoin() + ""));
        values.put("vipId", AppNavigator.encode(uBase.getVipId() + ""));
        values.put("viplevel", AppNavigator.encode(uBase.getViplevel() + ""));
        values.put("carId", AppNavigator.encode(uBase.getCarId() + ""));
        values.put("wealthlevel", uBase.getWealthlevel());
        values.put("data", AppNavigator.encode(password));
        values.put("data1", AppNavigator.encode(uBase.getToken()));
        values.put("ipenid", AppNavigator.encode(openId));
        values.put("third", AppNavigator.encode(third));
        values.put("phone", AppNavigator.encode(uBase.getPhone()));
        values.put("rid", AppNavigator.encode(uBase.getRid()));
        values.put("stealthDueTime", AppNavigator.encode(uBase.getStealthDueTime() + ""));
        values.put("stealthState", uBase.getStealthState());
        values.put("is_anchor", uBase.getIs_anchor());
        values.put("dt_ticket", uBase.getDt_ticket());
        database.insert("userinfo", "_id", values);
    }

    /**
     * 更新所有数据
     *
     * @param uBase
     */
    public void updateUserInfo(UserBase uBase) {
        // Builds the row from uBase alone, so open id and third come from the bean rather than
        // from separate arguments.
        ContentValues values = toContentValues(uBase);
        // A null where clause rewrites every row; when the table is empty nothing is written and
        // no row is created.
        database.update("userinfo", values, null, null);
    }

}
