/*
 * Maps UserInfoBean objects to the 13-column USER_INFO_BEAN table through greenDAO's AbstractDao,
 * with a Long key in _id. Seven text columns are followed by five nullable Integer columns.
 * bindValues writes each field to the parameter numbered one above its Property ordinal. readKey
 * and readEntity read column offset plus that ordinal from a cursor. Every field can be null and
 * is stored as SQL NULL in that case. Changing a column means editing Properties, createTable,
 * both bindValues overloads and both readEntity methods in step.
 */
package com.lanvilor.tao.daoutil.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvilor.tao.daoutil.bean.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO_BEAN".
*/
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, Long> {

    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the entity key, stored in the _id rowid
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Header = new Property(2, String.class, "header", false, "HEADER");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Sex = new Property(4, String.class, "sex", false, "SEX");
        public final static Property Desc = new Property(5, String.class, "desc", false, "DESC");
        /**
         * The property and column names are used as they are spelled; renaming either would
         * separate this property from existing tables.
         */
        public final static Property MacAdress = new Property(6, String.class, "macAdress", false, "MAC_ADRESS");
        public final static Property PhoneNumber = new Property(7, String.class, "phoneNumber", false, "PHONE_NUMBER");
        /**
         * These five settings use boxed Integer, so unlike a primitive int they can be null and
         * their columns have no NOT NULL constraint.
         */
        public final static Property ReceiveCoupon = new Property(8, Integer.class, "receiveCoupon", false, "RECEIVE_COUPON");
        public final static Property NotifyBySound = new Property(9, Integer.class, "notifyBySound", false, "NOTIFY_BY_SOUND");
        public final static Property NotifyByShake = new Property(10, Integer.class, "notifyByShake", false, "NOTIFY_BY_SHAKE");
        public final static Property FindmeByPhone = new Property(11, Integer.class, "findmeByPhone", false, "FINDME_BY_PHONE");
        /**
         * The last ordinal, 12, corresponds to bind parameter 13 and cursor column offset + 12.
         */
        public final static Property FindmeByNickname = new Property(12, Integer.class, "findmeByNickname", false, "FINDME_BY_NICKNAME");
    }


    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Selects whether creating an existing table raises an error or does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, which lets DESC serve as a column name even though it
        // is an SQL keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"HEADER\" TEXT ," + // 2: header
                "\"NAME\" TEXT ," + // 3: name
                "\"SEX\" TEXT ," + // 4: sex
                "\"DESC\" TEXT ," + // 5: desc
                "\"MAC_ADRESS\" TEXT ," + // 6: macAdress
                "\"PHONE_NUMBER\" TEXT ," + // 7: phoneNumber
                "\"RECEIVE_COUPON\" INTEGER ," + // 8: receiveCoupon
                "\"NOTIFY_BY_SOUND\" INTEGER ," + // 9: notifyBySound
                "\"NOTIFY_BY_SHAKE\" INTEGER ," + // 10: notifyByShake
                "\"FINDME_BY_PHONE\" INTEGER ," + // 11: findmeByPhone
                "\"FINDME_BY_NICKNAME\" INTEGER);"); // 12: findmeByNickname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // Clearing all 13 slots first ensures that any field skipped below as null ends up as NULL
        // rather than a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so AUTOINCREMENT assigns the key on insert.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Each text field goes to parameter ordinal + 1; for example, userId with ordinal 1 is
            // bound to parameter 2.
            stmt.bindString(2, userId);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(3, header);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(5, sex);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }
 
        String macAdress = entity.getMacAdress();
        if (macAdress != null) {
            // macAdress, ordinal 6, is bound to parameter 7 and stored as TEXT.
            stmt.bindString(7, macAdress);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(8, phoneNumber);
        }
 
        Integer receiveCoupon = entity.getReceiveCoupon();
        if (receiveCoupon != null) {
            // The Integer is unboxed and widened to long for bindLong; a value of 1 is stored as
            // INTEGER 1 and read back through getInt.
            stmt.bindLong(9, receiveCoupon);
        }
 
        Integer notifyBySound = entity.getNotifyBySound();
        if (notifyBySound != null) {
            stmt.bindLong(10, notifyBySound);
        }
 
        Integer notifyByShake = entity.getNotifyByShake();
        if (notifyByShake != null) {
            stmt.bindLong(11, notifyByShake);
        }
 
        Integer findmeByPhone = entity.getFindmeByPhone();
        if (findmeByPhone != null) {
            stmt.bindLong(12, findmeByPhone);
        }
 
        Integer findmeByNickname = entity.getFindmeByNickname();
        if (findmeByNickname != null) {
            // findmeByNickname, ordinal 12, fills the last parameter, 13.
            stmt.bindLong(13, findmeByNickname);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        // Performs the same 13 bindings on a raw SQLiteStatement; any index change here must be
        // repeated in the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(3, header);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(5, sex);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }
 
        String macAdress = entity.getMacAdress();
        if (macAdress != null) {
            stmt.bindString(7, macAdress);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(8, phoneNumber);
        }
 
        Integer receiveCoupon = entity.getReceiveCoupon();
        if (receiveCoupon != null) {
            stmt.bindLong(9, receiveCoupon);
        }
 
        Integer notifyBySound = entity.getNotifyBySound();
        if (notifyBySound != null) {
            stmt.bindLong(10, notifyBySound);
        }
 
        Integer notifyByShake = entity.getNotifyByShake();
        if (notifyByShake != null) {
            stmt.bindLong(11, notifyByShake);
        }
 
        Integer findmeByPhone = entity.getFindmeByPhone();
        if (findmeByPhone != null) {
            stmt.bindLong(12, findmeByPhone);
        }
 
        Integer findmeByNickname = entity.getFindmeByNickname();
        if (findmeByNickname != null) {
            stmt.bindLong(13, findmeByNickname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's block; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // Reads 13 columns starting at offset, in ordinal order. isNull guards each one so that
        // NULL stays null, which matters for the Integer fields, where 0 and null would otherwise
        // be indistinguishable.
        UserInfoBean entity = new UserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // header,
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name,
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sex,
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // desc,
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // macAdress,
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phoneNumber,
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // receiveCoupon,
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // notifyBySound,
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // notifyByShake,
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // findmeByPhone,
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // findmeByNickname
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Overwrites all 13 fields of an existing object, using the same offsets as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeader(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMacAdress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhoneNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // An Integer setting keeps the null it had at insert time, so unset and 0 remain distinct.
        entity.setReceiveCoupon(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setNotifyBySound(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setNotifyByShake(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFindmeByPhone(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setFindmeByNickname(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // Puts the row id SQLite generated into the object so it carries the key of its stored
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfoBean entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(UserInfoBean entity) {
        // Calls getId directly, so the entity must not be null; it reports whether a key is
        // present.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to write values such as the generated key back into entity
        // objects.
        return true;
    }
    
}
