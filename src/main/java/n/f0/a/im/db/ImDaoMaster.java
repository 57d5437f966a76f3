/*
 * Defines the IM database schema for greenDAO: the friend and reminder tables, their version
 * number, and how the open helpers create and upgrade them. A master wraps an open database,
 * registers both DAO classes, and creates sessions that share its DAO configurations.
 * DevOpenHelper is the helper DatabaseManager uses to open the database. On an upgrade it drops
 * both tables and recreates them, discarding all stored rows.
 */
package n.f0.a.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvavel.sixninexiu.im.db.FriendDao;
import com.ixvavel.sixninexiu.im.db.NewsRemindDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 注册DAO并创建数据库表
 */
public class ImDaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number sends an existing database through onUpgrade on its next open, which
     * with DevOpenHelper wipes both tables.
     */
    public static final int SCHEMA_VERSION = 7;

    /**
     * 创建所有表
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // When ifNotExists is true, existing tables are left alone. onCreate passes false because
        // a new database has no tables yet.
        FriendDao.createTable(db, ifNotExists);
        NewsRemindDao.createTable(db, ifNotExists);
    }

    /**
     * 删除所有表
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        FriendDao.dropTable(db, ifExists);
        NewsRemindDao.dropTable(db, ifExists);
    }

    /**
     * 开发人员可自定义
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * 构造方法
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * 构造方法
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            ImDaoMaster.createAllTables(db, false);
        }
    }

    /**
     * 删除数据库中所有的表，然后重新创建表，应用于数据库升级
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // Dropping both tables before recreating them loses every friend and reminder row on
            // upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public ImDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public ImDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class must be registered here before a session can look up its configuration.
        registerDaoClass(FriendDao.class);
        registerDaoClass(NewsRemindDao.class);
    }

    @Override
    public ImDaoSession newSession() {
        // The default Session identity scope caches loaded entities per session, so loading the
        // same key twice returns the same object.
        return new ImDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public ImDaoSession newSession(IdentityScopeType type) {
        return new ImDaoSession(db, type, daoConfigMap);
    }

    /**
     * 创建开发DaoSession
     */
    public static ImDaoSession newDevSession(Context context, String name) {
        // Opens its own helper and database, separate from the one DatabaseManager holds.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        ImDaoMaster daoMaster = new ImDaoMaster(db);
        return daoMaster.newSession();
    }
}
