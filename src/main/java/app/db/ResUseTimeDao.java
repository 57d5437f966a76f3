/*
 * Records, per resource id, a resource path and a use time in a SQLite table opened through
 * ResUseTimeDbHelper. Ids and paths are encoded with AppNavigator before storage and decoded when
 * read, while use times stay plain longs. Lookups encode the given id the same way, so a match
 * depends on encode giving the same text for the same id. update works as insert-or-update by
 * running queryByResId first.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import com.ixvavel.sixninexiu.bean.ResUseTimeBean;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.util.AppNavigator;

public class ResUseTimeDao {

    /**
     * Replaced by getInstance whenever it is null or its database failed to open.
     */
    private static ResUseTimeDao instance;
    private SQLiteDatabase database;
    private ResUseTimeDbHelper dbHelper;

    private ResUseTimeDao(Context mContext) {
        try {
            dbHelper = new ResUseTimeDbHelper(mContext);
            database = dbHelper.getWritableDatabase();
        } catch (SQLiteFullException e) {
            ToastUtil.toastLongMessage("内存不足，为了您的体验请清除内存并重启应用");
        }
    }

    public static ResUseTimeDao getInstance(Context mContext) {
        // Also rebuilds when the cached instance has no database, so an earlier open failure is
        // retried.
        if (instance == null || instance.database == null) {
            instance = new ResUseTimeDao(mContext);
        }
        return instance;
    }

    public void close() {
        if (null != database) {
            database.close();
        }
        if (null != dbHelper) {
            dbHelper.close();
        }
        instance = null;
    }

    public void deleteByResId(String resId){
        // Removes every row stored for this id, since several rows may share one id.
        database.delete("resUseTime", "resId = ?", new String[]{AppNavigator.encode(resId)});
    }

    /**
     * Returns all rows whose stored id equals the encoded id of timeBean, or an empty list when
     * none match.
     */
    public List<ResUseTimeBean> queryByResId(ResUseTimeBean timeBean){
        Cursor cursor = database.rawQuery("select * from resUseTime where resId = ?",
                    new String[]{AppNavigator.encode(timeBean.getResId())});
        List<ResUseTimeBean> list = new ArrayList<ResUseTimeBean>();
        while (cursor.moveToNext()) {
            ResUseTimeBean bean = new ResUseTimeBean();
            bean.setResId(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("resId"))));
            bean.setResPath(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("resPath"))));
            // Use time is stored without encoding, so it is read directly as a long.
            bean.setUseTime(cursor.getLong(cursor.getColumnIndex("useTime")));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    public void delete() {
        // Empties the whole table.
        database.delete("resUseTime", null, null);
    }

    public List<ResUseTimeBean> queryAll() {
        Cursor cursor = database.rawQuery("select * from resUseTime", null);
        List<ResUseTimeBean> list = new ArrayList<ResUseTimeBean>();
        while (cursor.moveToNext()) {
            ResUseTimeBean bean = new ResUseTimeBean();
            bean.setResId(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("resId"))));
            bean.setResPath(AppNavigator.decode(cursor.getString(cursor.getColumnIndex("resPath"))));
            bean.setUseTime(cursor.getLong(cursor.getColumnIndex("useTime")));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    public void insertValues(ContentValues values) {
        // Values must already be in stored form, with resId and resPath encoded, as update
        // prepares them.
        if (null == values) return;
        database.insert("resUseTime", "_id", values);
    }

    public void insertBean(ResUseTimeBean timeBean) {
        if (null == timeBean) return;
        ContentValues values = new ContentValues();
        values.put("resId", AppNavigator.encode(timeBean.getResId()));
        values.put("resPath", AppNavigator.encode(timeBean.getResPath()));
        values.put("useTime", timeBean.getUseTime());
        database.insert("resUseTime", "_id", values);
    }

    public void update(ResUseTimeBean timeBean) {
        if (null == timeBean) return;
        ContentValues values = new ContentValues();
        values.put("resId", AppNavigator.encode(timeBean.getResId()));
        values.put("resPath", AppNavigator.encode(timeBean.getResPath()));
        values.put("useTime", timeBean.getUseTime());

        // Decides between update and insert by whether any row already holds this id.
        List<ResUseTimeBean> list = queryByResId(timeBean);
        if (null != list && list.size() > 0){
            // Updates every row with this id, so duplicates all receive the same path and time.
            database.update("resUseTime",values,"resId = ?",new String[]{AppNavigator.encode(timeBean.getResId())});
        }else {
            insertValues(values);
        }
    }

}
