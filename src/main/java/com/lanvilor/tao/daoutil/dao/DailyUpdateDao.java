/*
 * Maps DailyUpdate objects to the DAILY_UPDATE table, which has an autoincrement _id key held in
 * the testId field, a non-null integer UPDATE_TIME and a nullable text CACHE. greenDAO binds
 * entity fields into statements through the bindValues overloads and rebuilds entities from cursor
 * rows through readEntity. It writes the generated id back with updateKeyAfterInsert. Property
 * ordinals, createTable column order, parameter indices and cursor offsets must all follow the
 * same order.
 */
package com.lanvilor.tao.daoutil.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvilor.tao.daoutil.bean.DailyUpdate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DAILY_UPDATE".
*/
public class DailyUpdateDao extends AbstractDao<DailyUpdate, Long> {

    public static final String TABLENAME = "DAILY_UPDATE";

    /**
     * Properties of entity DailyUpdate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property TestId = new Property(0, Long.class, "testId", true, "_id");
        /**
         * The primitive int type is why the column is declared NOT NULL and is bound and read
         * without any null check.
         */
        public final static Property UpdateTime = new Property(1, int.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Cache = new Property(2, String.class, "cache", false, "CACHE");
    }


    public DailyUpdateDao(DaoConfig config) {
        super(config);
    }
    
    public DailyUpdateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_UPDATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: testId
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 1: updateTime
                "\"CACHE\" TEXT);"); // 2: cache
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_UPDATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyUpdate entity) {
        // Clears leftovers from the reused statement so that a null cache or id on this entity is
        // not filled with the previous row's value.
        stmt.clearBindings();
 
        Long testId = entity.getTestId();
        if (testId != null) {
            stmt.bindLong(1, testId);
        }
        // Bound without a check because the getter returns a primitive int; a value of 0 is stored
        // as 0, not NULL.
        stmt.bindLong(2, entity.getUpdateTime());
 
        String cache = entity.getCache();
        if (cache != null) {
            stmt.bindString(3, cache);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyUpdate entity) {
        // Mirrors the DatabaseStatement overload for the raw Android statement type; a column
        // change has to be made in both.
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DailyUpdate readEntity(Cursor cursor, int offset) {
        DailyUpdate entity = new DailyUpdate(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // testId
            cursor.getInt(offset + 1), // updateTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // cache
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DailyUpdate entity, int offset) {
        entity.setTestId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Fills an existing entity in place from the same columns that the constructor-based
        // readEntity uses.
        entity.setUpdateTime(cursor.getInt(offset + 1));
        entity.setCache(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DailyUpdate entity, long rowId) {
        // Stores the row id SQLite assigned in testId so the entity can later be updated or
        // deleted by key.
        entity.setTestId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DailyUpdate entity) {
        if(entity != null) {
            return entity.getTestId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(DailyUpdate entity) {
        // Any entity with a non-null testId counts as already having a row.
        return entity.getTestId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
