/*
 * Opens the IM SQLite database once per process and hands out its greenDAO session. init builds
 * the single instance, and later calls return that same instance. getInstance returns null until
 * init has run.
 */
package n.f0.a.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 数据库管理类
 */
public class DatabaseManager {

    private static final String DB_NAME = "NSIMUserInfo";
    private static final String TAG = "DBManager";

    private ImDaoMaster daoMaster;
    private ImDaoSession daoSession;

    private static DatabaseManager instance;

    /**
     * If the disk is full, a toast is shown and the session stays null, so callers must check
     * getDaoSession for null.
     */
    private DatabaseManager(Context context) {
        try {
            //初始化数据库信息
            SQLiteOpenHelper devOpenHelper = new ImDaoMaster.DevOpenHelper(context, DB_NAME, null);
            if (daoMaster == null) {
                daoMaster = new ImDaoMaster(devOpenHelper.getWritableDatabase());
            }

            if (daoSession == null) {
                daoSession = daoMaster.newSession();
            }
        }catch (SQLiteFullException e) {
            ToastUtil.toastLongMessage("内存不足，为了您的体验请清除内存并重启应用");
        }
    }

    public static DatabaseManager getInstance() {
        return instance;
    }

    public static DatabaseManager init(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    /**
     * 获取DaoSession
     *
     * @return {@link #daoSession}
     */
    public ImDaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Closes the database and drops the master and session. The singleton itself is kept, so a
        // later init returns this object with a null session.
        if (daoSession != null) {
            if(daoSession.getDatabase()!=null) {
                daoSession.getDatabase().close();
            }
        }
        daoSession = null;
        daoMaster = null;
    }
}
