/*
 * Maps SearchHistoryBean objects to the two-column SEARCH_HISTORY_BEAN table through greenDAO's
 * AbstractDao. createTable and dropTable run the schema SQL. bindValues writes searchId and
 * sHistory into a statement, readKey and readEntity read them back from a cursor, and
 * updateKeyAfterInsert stores the new row id as searchId. Column 0 is _id and column 1 is
 * S_HISTORY in every method.
 */
package com.lanvilor.tao.daoutil.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvilor.tao.daoutil.bean.SearchHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_HISTORY_BEAN".
*/
public class SearchHistoryBeanDao extends AbstractDao<SearchHistoryBean, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_BEAN";

    /**
     * Properties of entity SearchHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * searchId is the key and maps to _id; ordinal 0 binds as parameter 1 and sHistory
         * (ordinal 1) as parameter 2.
         */
        public final static Property SearchId = new Property(0, Long.class, "searchId", true, "_id");
        public final static Property SHistory = new Property(1, String.class, "sHistory", false, "S_HISTORY");
    }


    public SearchHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, an existing table makes this statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: searchId
                "\"S_HISTORY\" TEXT);"); // 1: sHistory
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes this statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryBean entity) {
        // Clearing first makes a null searchId or sHistory go in as SQL NULL on a reused
        // statement.
        stmt.clearBindings();
 
        Long searchId = entity.getSearchId();
        if (searchId != null) {
            // No searchId means _id stays NULL and SQLite assigns one through AUTOINCREMENT.
            stmt.bindLong(1, searchId);
        }
 
        String sHistory = entity.getSHistory();
        if (sHistory != null) {
            stmt.bindString(2, sHistory);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
        stmt.clearBindings();
 
        Long searchId = entity.getSearchId();
        if (searchId != null) {
            stmt.bindLong(1, searchId);
        }
 
        String sHistory = entity.getSHistory();
        if (sHistory != null) {
            stmt.bindString(2, sHistory);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchHistoryBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean from two columns; a NULL S_HISTORY gives a null sHistory.
        SearchHistoryBean entity = new SearchHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // searchId,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // sHistory
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
        // Overwrites both fields of the given entity from the row.
        entity.setSearchId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSHistory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
        // After insert, the assigned row id becomes searchId, so the entity now has a key.
        entity.setSearchId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchHistoryBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getSearchId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SearchHistoryBean entity) {
        // Needs a non-null entity; true only once searchId is set.
        return entity.getSearchId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
