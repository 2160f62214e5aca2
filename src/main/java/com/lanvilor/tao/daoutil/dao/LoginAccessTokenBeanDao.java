/*
 * Maps LoginAccessTokenBean objects to the LOGIN_ACCESS_TOKEN_BEAN table through greenDAO's
 * AbstractDao. createTable and dropTable run the schema SQL. The bindValues pair writes the key
 * and three text fields into a statement, readKey and readEntity rebuild the object from a cursor,
 * and updateKeyAfterInsert stores the new row id in the entity. The column order _id, AUTO_TOKEN,
 * REQUEST_TOKEN, PHONE_NUMBER must match in every method.
 */
package com.lanvilor.tao.daoutil.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvilor.tao.daoutil.bean.LoginAccessTokenBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOGIN_ACCESS_TOKEN_BEAN".
*/
public class LoginAccessTokenBeanDao extends AbstractDao<LoginAccessTokenBean, Long> {

    public static final String TABLENAME = "LOGIN_ACCESS_TOKEN_BEAN";

    /**
     * Properties of entity LoginAccessTokenBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 to 3 is the cursor column; the bind index is one more, so PhoneNumber (ordinal
         * 3) binds as parameter 4.
         */
        public final static Property TestId = new Property(0, Long.class, "testId", true, "_id");
        /**
         * All three text columns allow NULL, so each is bound and read only when present.
         */
        public final static Property AutoToken = new Property(1, String.class, "autoToken", false, "AUTO_TOKEN");
        public final static Property RequestToken = new Property(2, String.class, "requestToken", false, "REQUEST_TOKEN");
        public final static Property PhoneNumber = new Property(3, String.class, "phoneNumber", false, "PHONE_NUMBER");
    }


    public LoginAccessTokenBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LoginAccessTokenBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The empty string when ifNotExists is false makes CREATE TABLE fail if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_ACCESS_TOKEN_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: testId
                "\"AUTO_TOKEN\" TEXT ," + // 1: autoToken
                "\"REQUEST_TOKEN\" TEXT ," + // 2: requestToken
                "\"PHONE_NUMBER\" TEXT);"); // 3: phoneNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_ACCESS_TOKEN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginAccessTokenBean entity) {
        // Resets old values so each field left unbound below stays SQL NULL on this reused
        // statement.
        stmt.clearBindings();
 
        Long testId = entity.getTestId();
        if (testId != null) {
            // A null testId leaves _id NULL, so SQLite assigns the next row id on insert.
            stmt.bindLong(1, testId);
        }
 
        String autoToken = entity.getAutoToken();
        if (autoToken != null) {
            stmt.bindString(2, autoToken);
        }
 
        String requestToken = entity.getRequestToken();
        if (requestToken != null) {
            stmt.bindString(3, requestToken);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(4, phoneNumber);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginAccessTokenBean entity) {
        stmt.clearBindings();
 
        Long testId = entity.getTestId();
        if (testId != null) {
            stmt.bindLong(1, testId);
        }
 
        String autoToken = entity.getAutoToken();
        if (autoToken != null) {
            stmt.bindString(2, autoToken);
        }
 
        String requestToken = entity.getRequestToken();
        if (requestToken != null) {
            stmt.bindString(3, requestToken);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(4, phoneNumber);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 5, the key is read from column 5 and the other fields from 6 to 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LoginAccessTokenBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so a NULL token or phone number comes back as null,
        // not an empty string.
        LoginAccessTokenBean entity = new LoginAccessTokenBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // testId,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // autoToken,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // requestToken,
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // phoneNumber
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginAccessTokenBean entity, int offset) {
        // Overwrites every field of the given entity, including ones that are NULL in the row.
        entity.setTestId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAutoToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRequestToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoneNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LoginAccessTokenBean entity, long rowId) {
        // The row id from the insert becomes the entity's key, so a later update or delete finds
        // the same row.
        entity.setTestId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoginAccessTokenBean entity) {
        // Null-safe: a null entity yields a null key.
        if(entity != null) {
            return entity.getTestId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(LoginAccessTokenBean entity) {
        // Throws on a null entity; false means the entity has not been inserted yet.
        return entity.getTestId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
