/*
 * Maps PanicBuy objects to the PANIC_BUY table through greenDAO's AbstractDao. createTable and
 * dropTable run the schema SQL. The bindValues pair writes an entity into a statement, readKey and
 * readEntity rebuild it from a cursor, and updateKeyAfterInsert returns the new row id to the
 * entity. Every method uses the same column order: _id, UPDATE_TIME, CACHE.
 */
package com.lanvilor.tao.daoutil.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvilor.tao.daoutil.bean.PanicBuy;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PANIC_BUY".
*/
public class PanicBuyDao extends AbstractDao<PanicBuy, Long> {

    public static final String TABLENAME = "PANIC_BUY";

    /**
     * Properties of entity PanicBuy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Cursor ordinals start at 0 and bind indexes at 1, so UpdateTime (ordinal 1) binds as
         * parameter 2.
         */
        public final static Property TestId = new Property(0, Long.class, "testId", true, "_id");
        /**
         * Long.class, so updateTime may be null; its column has no NOT NULL, and each method below
         * checks for null.
         */
        public final static Property UpdateTime = new Property(1, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Cache = new Property(2, String.class, "cache", false, "CACHE");
    }


    public PanicBuyDao(DaoConfig config) {
        super(config);
    }
    
    public PanicBuyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeat creation harmless; without it a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PANIC_BUY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: testId
                "\"UPDATE_TIME\" INTEGER ," + // 1: updateTime
                "\"CACHE\" TEXT);"); // 2: cache
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PANIC_BUY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PanicBuy entity) {
        // Without this reset a reused statement keeps the last entity's values in parameters this
        // entity leaves unbound.
        stmt.clearBindings();
 
        Long testId = entity.getTestId();
        if (testId != null) {
            stmt.bindLong(1, testId);
        }
 
        // A null updateTime stays unbound and is stored as NULL.
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(2, updateTime);
        }
 
        String cache = entity.getCache();
        if (cache != null) {
            stmt.bindString(3, cache);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PanicBuy entity) {
        stmt.clearBindings();
 
        Long testId = entity.getTestId();
        if (testId != null) {
            stmt.bindLong(1, testId);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(2, updateTime);
        }
 
        String cache = entity.getCache();
        if (cache != null) {
            stmt.bindString(3, cache);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, null if the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PanicBuy readEntity(Cursor cursor, int offset) {
        // getLong returns 0 for a NULL column, so isNull is checked first to keep a missing
        // updateTime as null instead of 0.
        PanicBuy entity = new PanicBuy( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // testId,
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // updateTime,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // cache
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PanicBuy entity, int offset) {
        // Updates an existing object with the same column layout as the constructor form.
        entity.setTestId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpdateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCache(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PanicBuy entity, long rowId) {
        // Stores SQLite's new row id in the entity and returns it as the key.
        entity.setTestId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PanicBuy entity) {
        // A null entity has a null key.
        if(entity != null) {
            return entity.getTestId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(PanicBuy entity) {
        // The entity must not be null; a null testId means no row has been inserted for it.
        return entity.getTestId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
