/*
 * Maps ClassRootBean objects to the CLASS_ROOT_BEAN table, which has an autoincrement _id key and
 * a CLASS_ROOT_JSON text column. greenDAO calls the bindValues overloads to copy entity fields
 * into insert and update statements, and readKey and readEntity to rebuild entities from cursor
 * rows. updateKeyAfterInsert then stores the generated id back on the entity. The Properties
 * ordinals, the column order in createTable, the statement parameter indices and the cursor
 * offsets must all describe the same column order.
 */
package com.lanvilor.tao.daoutil.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvilor.tao.daoutil.bean.ClassRootBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CLASS_ROOT_BEAN".
*/
public class ClassRootBeanDao extends AbstractDao<ClassRootBean, Long> {

    public static final String TABLENAME = "CLASS_ROOT_BEAN";

    /**
     * Properties of entity ClassRootBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property ClassRootId = new Property(0, Long.class, "classRootId", true, "_id");
        public final static Property ClassRootJson = new Property(1, String.class, "classRootJson", false, "CLASS_ROOT_JSON");
    }


    public ClassRootBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ClassRootBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CLASS_ROOT_BEAN"
        // (...), so a repeated call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLASS_ROOT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: classRootId
                "\"CLASS_ROOT_JSON\" TEXT);"); // 1: classRootJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASS_ROOT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassRootBean entity) {
        // Statements are reused across rows, so clearing first keeps a previous entity's values in
        // the parameters that are skipped below.
        stmt.clearBindings();
 
        Long classRootId = entity.getClassRootId();
        if (classRootId != null) {
            // Parameter indices are 1-based while property ordinals are 0-based; a null id is left
            // unbound, becomes NULL, and lets SQLite pick the next row id.
            stmt.bindLong(1, classRootId);
        }
 
        String classRootJson = entity.getClassRootJson();
        if (classRootJson != null) {
            stmt.bindString(2, classRootJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassRootBean entity) {
        // Binds exactly as the DatabaseStatement overload does, but for the raw Android statement
        // type; a column change has to be made in both.
        stmt.clearBindings();
 
        Long classRootId = entity.getClassRootId();
        if (classRootId != null) {
            stmt.bindLong(1, classRootId);
        }
 
        String classRootJson = entity.getClassRootJson();
        if (classRootJson != null) {
            stmt.bindString(2, classRootJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor; with offset 3 the id
        // comes from column 3 and the JSON from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ClassRootBean readEntity(Cursor cursor, int offset) {
        ClassRootBean entity = new ClassRootBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // classRootId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // classRootJson
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ClassRootBean entity, int offset) {
        entity.setClassRootId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassRootJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ClassRootBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert; writing it back lets a later update or delete
        // find the row by key.
        entity.setClassRootId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ClassRootBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getClassRootId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ClassRootBean entity) {
        return entity.getClassRootId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
