/*
 * Maps UserCollectWareBean objects to a two-column table through greenDAO's AbstractDao: a
 * nullable Long key in _id and a required int ware id. bindValues fills the statement in that
 * order. readKey and readEntity read the same two columns back from a cursor starting at offset.
 * Because wareId is a primitive int, it is handled differently from the key: it is always written
 * and read without null checks.
 */
package com.lanvilor.tao.daoutil.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvilor.tao.daoutil.bean.UserCollectWareBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_COLLECT_WARE_BEAN".
*/
public class UserCollectWareBeanDao extends AbstractDao<UserCollectWareBean, Long> {

    public static final String TABLENAME = "USER_COLLECT_WARE_BEAN";

    /**
     * Properties of entity UserCollectWareBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property TestId = new Property(0, Long.class, "testId", true, "_id");
        /**
         * Declared with the primitive int type, which is why createTable marks WARE_ID NOT NULL.
         */
        public final static Property WareId = new Property(1, int.class, "wareId", false, "WARE_ID");
    }


    public UserCollectWareBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserCollectWareBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WARE_ID is NOT NULL, so an insert that left it unbound would be rejected; bindValues
        // prevents this by always binding it.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_COLLECT_WARE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: testId
                "\"WARE_ID\" INTEGER NOT NULL);"); // 1: wareId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_COLLECT_WARE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserCollectWareBean entity) {
        // Clearing is still needed for the key slot, which stays unbound and therefore NULL when
        // the id is null.
        stmt.clearBindings();
 
        Long testId = entity.getTestId();
        if (testId != null) {
            stmt.bindLong(1, testId);
        }
        // Bound unconditionally, since a primitive int cannot be null; the int is widened to long
        // for bindLong.
        stmt.bindLong(2, entity.getWareId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserCollectWareBean entity) {
        stmt.clearBindings();
 
        Long testId = entity.getTestId();
        if (testId != null) {
            // A null id is left unbound, so AUTOINCREMENT supplies the key on insert.
            stmt.bindLong(1, testId);
        }
        stmt.bindLong(2, entity.getWareId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the start of this entity's columns; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserCollectWareBean readEntity(Cursor cursor, int offset) {
        // Only the key is checked with isNull; wareId at offset + 1 is read directly because its
        // column cannot hold NULL.
        UserCollectWareBean entity = new UserCollectWareBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // testId,
            cursor.getInt(offset + 1) // wareId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserCollectWareBean entity, int offset) {
        entity.setTestId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Uses the same reasoning as the constructor path: the column cannot hold NULL, so getInt
        // is used without a check.
        entity.setWareId(cursor.getInt(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserCollectWareBean entity, long rowId) {
        // Stores the row id SQLite assigned in the key field of the object.
        entity.setTestId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserCollectWareBean entity) {
        if(entity != null) {
            return entity.getTestId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(UserCollectWareBean entity) {
        // Needs a non-null entity, since it calls getTestId directly.
        return entity.getTestId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
