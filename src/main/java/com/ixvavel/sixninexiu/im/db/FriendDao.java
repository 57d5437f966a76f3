/*
 * Maps Friend objects to and from the FRIEND SQLite table through greenDAO's AbstractDao, keyed by
 * the uid string. createTable and dropTable manage the schema. bindValues writes an entity's
 * fields into a prepared statement by column position, and readEntity and readKey turn a cursor
 * row back into a Friend or its key. The Properties ordinals, the CREATE TABLE column order, the
 * bind indexes (ordinal plus one) and the cursor positions (ordinal plus offset) must all agree,
 * so adding or moving a column means changing every one of them together.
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
 * DAO for table "FRIEND".
 */
public class FriendDao extends AbstractDao<Friend, String> {

    public static final String TABLENAME = "FRIEND";

    /**
     * Properties of entity Friend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark uid as the primary key. The ordinals are the column
         * positions that readEntity reads from.
         */
        public final static Property uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property portrait = new Property(2, String.class, "portrait", false, "PORTRAIT");
        public final static Property wealthlevel = new Property(3, int.class, "wealthlevel", false, "WEALTHLEVEL");
        public final static Property remark_name = new Property(4, String.class, "remark_name", false, "REMARK_NAME");
        public final static Property is_black = new Property(5, int.class, "is_black", false, "IS_BLACK");
        public final static Property first_case = new Property(6, String.class, "first_case", false, "FIRST_CASE");
        public final static Property is_anchor = new Property(7, int.class, "is_anchor", false, "IS_ANCHOR");
        public final static Property accountid = new Property(8, int.class, "accountid", false, "ACCOUNTID");
        public final static Property familyBadge = new Property(9, String.class, "familyBadge", false, "FAMILY_BADGE");
        public final static Property fid = new Property(10, String.class, "fid", false, "FID");
        public final static Property vipid = new Property(11, int.class, "vipid", false, "VIPID");
        public final static Property rid = new Property(12, String.class, "rid", false, "RID");
    }


    public FriendDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the config-only constructor, but also hands the ImDaoSession to AbstractDao.
     */
    public FriendDao(DaoConfig config, ImDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false it fails if FRIEND already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The five int columns are NOT NULL, matching Java int fields that cannot hold null, while
        // the String columns accept NULL for unset fields.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"NICKNAME\" TEXT," + // 1: nickname
                "\"PORTRAIT\" TEXT," + // 2: portrait
                "\"WEALTHLEVEL\" INTEGER NOT NULL ," + // 3: wealthlevel
                "\"REMARK_NAME\" TEXT," + // 4: remark_name
                "\"IS_BLACK\" INTEGER NOT NULL ," + // 5: is_black
                "\"FIRST_CASE\" TEXT," + // 6: first_case
                "\"IS_ANCHOR\" INTEGER NOT NULL ," + // 7: is_anchor
                "\"ACCOUNTID\" INTEGER NOT NULL ," + // 8: accountid
                "\"FAMILY_BADGE\" TEXT," + // 9: familyBadge
                "\"FID\" TEXT," + // 10: fid
                "\"VIPID\" INTEGER NOT NULL ," + // 11: vipid
                "\"RID\" TEXT);"); // 12: rid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Friend entity) {
        // Statements are reused across rows, so clearing first keeps a value from an earlier
        // entity out of a column whose String is null now. After clearing, an unbound parameter is
        // written as NULL.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            // Bind indexes are 1-based, one more than the column ordinal: uid at ordinal 0 binds
            // to 1, and rid at ordinal 12 binds to 13.
            stmt.bindString(1, uid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(3, portrait);
        }
        // Int fields are bound unconditionally with bindLong, which widens the int, so a 0 from an
        // unset field is stored as 0 and not as NULL.
        stmt.bindLong(4, entity.getWealthlevel());
 
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(5, remark_name);
        }
        stmt.bindLong(6, entity.getIs_black());
 
        String first_case = entity.getFirst_case();
        if (first_case != null) {
            stmt.bindString(7, first_case);
        }
        stmt.bindLong(8, entity.getIs_anchor());
        stmt.bindLong(9, entity.getAccountid());
 
        String familyBadge = entity.getFamilyBadge();
        if (familyBadge != null) {
            stmt.bindString(10, familyBadge);
        }
 
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(11, fid);
        }
        stmt.bindLong(12, entity.getVipid());
 
        String rid = entity.getRid();
        if (rid != null) {
            stmt.bindString(13, rid);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload but against Android's SQLiteStatement. Both
     * must change together or the two write paths store different columns.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Friend entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(3, portrait);
        }
        stmt.bindLong(4, entity.getWealthlevel());
 
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(5, remark_name);
        }
        stmt.bindLong(6, entity.getIs_black());
 
        String first_case = entity.getFirst_case();
        if (first_case != null) {
            stmt.bindString(7, first_case);
        }
        stmt.bindLong(8, entity.getIs_anchor());
        stmt.bindLong(9, entity.getAccountid());
 
        String familyBadge = entity.getFamilyBadge();
        if (familyBadge != null) {
            stmt.bindString(10, familyBadge);
        }
 
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(11, fid);
        }
        stmt.bindLong(12, entity.getVipid());
 
        String rid = entity.getRid();
        if (rid != null) {
            stmt.bindString(13, rid);
        }
    }

    @Override
    public final String updateKeyAfterInsert(Friend entity, long rowId) {
        // The key is the uid the caller set, not the SQLite row id, so rowId is ignored and the
        // entity is left unchanged.
        return entity.getUid();
    }
    
    @Override
    public String getKey(Friend entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Friend entity) {
        // Unlike getKey, this dereferences entity, so a non-null entity is required. A Friend
        // whose uid is still null reports no key.
        return entity.getUid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Friend readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, 0 for a plain FRIEND
        // query; with offset 4, uid is read from column 4 and rid from column 16. String columns
        // map SQL NULL to Java null explicitly, while int columns use getInt directly because the
        // schema declares them NOT NULL.
        Friend entity = new Friend( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // portrait
            cursor.getInt(offset + 3), // wealthlevel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remark_name
            cursor.getInt(offset + 5), // is_black
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // first_case
            cursor.getInt(offset + 7), // is_anchor
            cursor.getInt(offset + 8), // accountid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // familyBadge
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fid
            cursor.getInt(offset + 11), // vipid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // rid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Friend entity, int offset) {
        // Refills an existing Friend in place with the same column layout as the constructor path,
        // overwriting every field, uid included.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPortrait(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWealthlevel(cursor.getInt(offset + 3));
        entity.setRemark_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIs_black(cursor.getInt(offset + 5));
        entity.setFirst_case(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_anchor(cursor.getInt(offset + 7));
        entity.setAccountid(cursor.getInt(offset + 8));
        entity.setFamilyBadge(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVipid(cursor.getInt(offset + 11));
        entity.setRid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, so it is read at offset + 0 without
        // building a Friend.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
}
