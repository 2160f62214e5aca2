/*
 * Maps UserActionBean objects to the USER_ACTION_BEAN table using greenDAO's AbstractDao, with a
 * Long key in _id. The other columns are a numeric timestamp and three text fields. Writes go
 * through bindValues, which fills 1-based statement parameters in Properties order. Reads go
 * through readKey and readEntity, which take columns from a cursor starting at offset. The
 * property ordinals, the CREATE TABLE column list, the bind indexes and the cursor offsets all
 * follow one sequence, so a schema change must keep them aligned.
 */
package com.lanvilor.tao.daoutil.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvilor.tao.daoutil.bean.UserActionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_ACTION_BEAN".
*/
public class UserActionBeanDao extends AbstractDao<UserActionBean, Long> {

    public static final String TABLENAME = "USER_ACTION_BEAN";

    /**
     * Properties of entity UserActionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag marks this as the key; _id is declared INTEGER
         * PRIMARY KEY AUTOINCREMENT in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A Long stored as INTEGER without any conversion, unlike a Date field, so whatever unit
         * the caller uses is stored unchanged.
         */
        public final static Property TimeStamp = new Property(1, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        /**
         * Held as a plain TEXT string; nothing in this class parses its contents.
         */
        public final static Property PidJson = new Property(4, String.class, "pidJson", false, "PID_JSON");
    }


    public UserActionBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserActionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses between failing and silently skipping when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ACTION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER ," + // 1: timeStamp
                "\"TYPE\" TEXT ," + // 2: type
                "\"CODE\" TEXT ," + // 3: code
                "\"PID_JSON\" TEXT);"); // 4: pidJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ACTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserActionBean entity) {
        // Statement slots are cleared so that fields skipped for being null are stored as NULL
        // instead of keeping earlier values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so the insert gets an id from AUTOINCREMENT.
            stmt.bindLong(1, id);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            // A null timeStamp likewise leaves parameter 2 as NULL rather than storing 0.
            stmt.bindLong(2, timeStamp);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        String pidJson = entity.getPidJson();
        if (pidJson != null) {
            stmt.bindString(5, pidJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserActionBean entity) {
        // Mirrors the DatabaseStatement overload for an SQLiteStatement, so the two bodies must
        // stay identical in column order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(2, timeStamp);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        String pidJson = entity.getPidJson();
        if (pidJson != null) {
            stmt.bindString(5, pidJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's block in the cursor; a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserActionBean readEntity(Cursor cursor, int offset) {
        // Reads the five columns in Properties order starting at offset, turning each NULL into a
        // null field.
        UserActionBean entity = new UserActionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id,
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // timeStamp,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type,
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code,
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // pidJson
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserActionBean entity, int offset) {
        // Overwrites every field of an existing object from the cursor, in the same order as the
        // constructor call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPidJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserActionBean entity, long rowId) {
        // Copies the row id SQLite assigned into the object so that later updates and deletes can
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserActionBean entity) {
        // Tolerates a null entity by returning null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(UserActionBean entity) {
        // Dereferences entity directly, so a null argument is not allowed here; it reports whether
        // an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class write values such as the generated key back into entity objects.
        return true;
    }
    
}
