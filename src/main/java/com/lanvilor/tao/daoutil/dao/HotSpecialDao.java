/*
 * Maps HotSpecial objects to rows of the HOT_SPECIAL table through greenDAO's AbstractDao.
 * createTable and dropTable run the schema SQL. The bindValues pair writes an entity into a
 * statement, readKey and readEntity rebuild it from a cursor, and updateKeyAfterInsert returns the
 * new row id to the entity. Column order is shared across all of them: 0 is _id, 1 is UPDATE_TIME,
 * 2 is CACHE.
 */
package com.lanvilor.tao.daoutil.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvilor.tao.daoutil.bean.HotSpecial;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HOT_SPECIAL".
*/
public class HotSpecialDao extends AbstractDao<HotSpecial, Long> {

    public static final String TABLENAME = "HOT_SPECIAL";

    /**
     * Properties of entity HotSpecial.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals are cursor positions counted from 0, while bindValues uses SQL parameter
         * indexes counted from 1, so ordinal 2 (CACHE) binds as parameter 3.
         */
        public final static Property TestId = new Property(0, Long.class, "testId", true, "_id");
        /**
         * long.class with no null check: updateTime is a primitive and its column is NOT NULL, so
         * it is always bound and read.
         */
        public final static Property UpdateTime = new Property(1, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Cache = new Property(2, String.class, "cache", false, "CACHE");
    }


    public HotSpecialDao(DaoConfig config) {
        super(config);
    }
    
    public HotSpecialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table is a no-op
        // instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_SPECIAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: testId
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 1: updateTime
                "\"CACHE\" TEXT);"); // 2: cache
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_SPECIAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HotSpecial entity) {
        // The statement can be reused, so old values are reset; a null testId or cache then goes
        // in as SQL NULL, not the last entity's value.
        stmt.clearBindings();
 
        Long testId = entity.getTestId();
        if (testId != null) {
            // A null testId leaves _id unbound and NULL, so AUTOINCREMENT picks the row id.
            stmt.bindLong(1, testId);
        }
        stmt.bindLong(2, entity.getUpdateTime());
 
        String cache = entity.getCache();
        if (cache != null) {
            stmt.bindString(3, cache);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HotSpecial entity) {
        stmt.clearBindings();
 
        Long testId = entity.getTestId();
        if (testId != null) {
            stmt.bindLong(1, testId);
        }
        stmt.bindLong(2, entity.getUpdateTime());
 
        String cache = entity.getCache();
        if (cache != null) {
            stmt.bindString(3, cache);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 0 the key is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HotSpecial readEntity(Cursor cursor, int offset) {
        // isNull is checked first because getLong on a NULL column gives 0; updateTime skips the
        // check since its column is NOT NULL.
        HotSpecial entity = new HotSpecial( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // testId,
            cursor.getLong(offset + 1), // updateTime,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // cache
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HotSpecial entity, int offset) {
        // Fills an existing entity in place, with the same column order and null rules as the
        // constructor form.
        entity.setTestId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpdateTime(cursor.getLong(offset + 1));
        entity.setCache(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HotSpecial entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so hasKey is true after insert.
        entity.setTestId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HotSpecial entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getTestId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(HotSpecial entity) {
        // Expects a non-null entity; unlike getKey it has no null check.
        return entity.getTestId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
