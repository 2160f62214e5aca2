/*
 * Maps Test objects to rows of the TEST table through greenDAO's AbstractDao, with a Long key kept
 * in the _id column. createTable and dropTable issue the table's SQL. bindValues copies an
 * entity's fields into a prepared statement's 1-based parameters. readKey and the two readEntity
 * methods read those fields back from a cursor, starting at a given column offset. The column
 * order in Properties, the CREATE TABLE statement, the bind indexes and the cursor offsets must
 * match, so adding or reordering a field means changing all four together.
 */
package com.lanvilor.tao.daoutil.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvilor.tao.daoutil.bean.Test;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEST".
*/
public class TestDao extends AbstractDao<Test, Long> {

    public static final String TABLENAME = "TEST";

    /**
     * Properties of entity Test.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make this the entity key; it maps to _id, which
         * SQLite treats as the rowid alias because it is declared INTEGER PRIMARY KEY.
         */
        public final static Property TestId = new Property(0, Long.class, "testId", true, "_id");
        public final static Property Number = new Property(1, String.class, "number", false, "NUMBER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        /**
         * Kept in an INTEGER column as milliseconds since the epoch, not as text.
         */
        public final static Property Date = new Property(4, java.util.Date.class, "date", false, "DATE");
    }


    public TestDao(DaoConfig config) {
        super(config);
    }
    
    public TestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: testId
                "\"NUMBER\" TEXT ," + // 1: number
                "\"NAME\" TEXT ," + // 2: name
                "\"PASSWORD\" TEXT ," + // 3: password
                "\"DATE\" INTEGER);"); // 4: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Test entity) {
        // A null field below is skipped rather than bound, so clearing first is what turns it into
        // NULL; otherwise a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long testId = entity.getTestId();
        if (testId != null) {
            // When the id is null, parameter 1 stays unbound, so SQLite's AUTOINCREMENT picks a
            // fresh id on insert.
            stmt.bindLong(1, testId);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(2, number);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Bound as epoch milliseconds; for example, a Date 3 seconds after the epoch is stored
            // as 3000.
            stmt.bindLong(5, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Test entity) {
        // Does the same binding as the DatabaseStatement overload, but on a raw SQLiteStatement,
        // so both must be edited together when columns change.
        stmt.clearBindings();
 
        Long testId = entity.getTestId();
        if (testId != null) {
            stmt.bindLong(1, testId);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(2, number);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row, so the key is read
        // from the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Test readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL cell becomes a null field rather
        // than a number or an empty Date.
        Test entity = new Test( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // testId,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // number,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name,
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password,
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Test entity, int offset) {
        // Refills an existing object instead of creating one, using the same column order as the
        // constructor call above.
        entity.setTestId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Test entity, long rowId) {
        // Receives the row id SQLite assigned during the insert, so the object in memory gets the
        // key it was stored under.
        entity.setTestId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Test entity) {
        if(entity != null) {
            return entity.getTestId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Test entity) {
        // Unlike getKey, this dereferences entity and so needs a non-null argument; a null id
        // counts as having no key.
        return entity.getTestId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The base class checks this to decide whether it may write values, such as the new key
        // after an insert, into entity objects.
        return true;
    }
    
}
