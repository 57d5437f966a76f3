/*
 * Maps NewsRemind objects to and from the NEWS_REMIND SQLite table through greenDAO's AbstractDao,
 * keyed by the module string rather than by uid. Every column except MODULE is nullable, so each
 * value passes through boxed types and a null check on both the write and read paths. Writes bind
 * in CREATE TABLE column order (uid, module, red_flag, num, status, time), and reads take cursor
 * columns in that same order.
 */
package com.ixvavel.sixninexiu.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import n.f0.a.im.db.ImDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS_REMIND".
 */
public class NewsRemindDao extends AbstractDao<NewsRemind, String> {

    public static final String TABLENAME = "NEWS_REMIND";

    /**
     * Properties of entity NewsRemind.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property uid = new Property(0, String.class, "uid", false, "UID");
        /**
         * The true flag on module, not uid, makes module the primary key.
         */
        public final static Property module = new Property(1, String.class, "module", true, "MODULE");
        public final static Property status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property red_flag = new Property(3, Integer.class, "red_flag", false, "RED_FLAG");
        public final static Property num = new Property(4, String.class, "num", false, "NUM");
        public final static Property time = new Property(5, String.class, "time", false, "TIME");
    }


    public NewsRemindDao(DaoConfig config) {
        super(config);
    }
    
    public NewsRemindDao(DaoConfig config, ImDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MODULE is TEXT PRIMARY KEY NOT NULL, so an insert with the same module as an existing
        // row conflicts with it even when uid differs. The other five columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_REMIND\" (" + //
                "\"UID\" TEXT," + // 0: uid
                "\"MODULE\" TEXT PRIMARY KEY NOT NULL," + // 1: module
                "\"RED_FLAG\" INT," + // 2: red_flag
                "\"NUM\" INT," + // 3: num
                "\"STATUS\" INT," + // 4: status
                "\"TIME\" LONG);"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_REMIND\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NewsRemind entity) {
        // Clearing first means any boxed field that is null on this entity is stored as SQL NULL
        // rather than a value left from the previous bind.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String module = entity.getModule();
        if (module != null) {
            // module binds at index 2 because it is the second column. A null module is left
            // unbound, which then meets the NOT NULL constraint on insert.
            stmt.bindString(2, module);
        }
        // Integer and Long values are unboxed into bindLong only after the null check, so unset
        // fields never throw a NullPointerException here.
        Integer red_flag = entity.getRed_flag();
        if (red_flag != null) {
            stmt.bindLong(3, red_flag);
        }
        Integer num = entity.getNum();
        if (num != null) {
            stmt.bindLong(4, num);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must keep the
     * same index-to-field mapping.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, NewsRemind entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String module = entity.getModule();
        if (module != null) {
            stmt.bindString(2, module);
        }
        Integer red_flag = entity.getRed_flag();
        if (red_flag != null) {
            stmt.bindLong(3, red_flag);
        }
        Integer num = entity.getNum();
        if (num != null) {
            stmt.bindLong(4, num);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }
    }

    @Override
    public final String updateKeyAfterInsert(NewsRemind entity, long rowId) {
        // Returns the module the caller set; rowId is not the key here and is ignored.
        return entity.getModule();
    }
    
    @Override
    public String getKey(NewsRemind entity) {
        if(entity != null) {
            return entity.getModule();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsRemind entity) {
        // Requires a non-null entity; an entity whose module is null reports no key.
        return entity.getModule() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public NewsRemind readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order uid, module, red_flag, num, status, time. Each
        // column is null-checked, so a NULL cell becomes a null Integer, Long or String instead of
        // 0. With offset 0, time comes from column 5.
        NewsRemind entity = new NewsRemind( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // module
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // red_flag
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // num
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NewsRemind entity, int offset) {
        // Overwrites all six fields of an existing instance in place, using the same column
        // positions as the constructor path.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setModule(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRed_flag(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setNum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read at offset + 1 because module is the second column, not the first as in
        // FriendDao.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }
    
}
