/*
 * Carries existing rows across a change to the greenDAO schema without dropping the data. migrate
 * runs three passes over the same list of DAO classes, in fixed order. First each existing table
 * is renamed to its name plus _TEMP. Then each DAO's static createTable builds the new layout.
 * Then the rows of each temporary table are copied into the columns the new table shares with it,
 * and the temporary table is dropped. Table names and properties come from greenDAO's DaoConfig
 * for each class; the old column names come from an empty query on the temporary table.
 */
package com.lanvilor.tao.daoutil;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

/**
 * 此类用于升级数据库
 * 使用greenDao生成实体类和操作语言时，可能在更新或增加表中的字段时，需要升级数据库
 * 此类不需要删除旧的数据库，也不需要再手动增加字段，原理是通过创建
 * 临时表，并且在临时表的字段和 新表的字段之间找到重合的字段集，值插入对应字段，
 * 旧表没有的整数字段填0
 */
public class MigrationHelper {
    /**
     * 迁移方法入口
     * @param db  数据库
     * @param daoClasses  需要迁移的表的Dao的class
     */
    public static void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // DaoConfig and the generated createTable methods expect greenDAO's Database interface, so
        // the Android database is wrapped once and that wrapper goes to every step.
        StandardDatabase stdDb = new StandardDatabase(db);
    /*
    流程是 把旧表改名为临时表，然后创建新表，把临时表的数据插入新表，再删除临时表
     */
        createTempTables(stdDb,daoClasses);
        // ifNotExists is false, so the plain CREATE TABLE only succeeds because the step above has
        // already renamed every existing table out of the way.
        createNewTables(stdDb, false, daoClasses);
        restoreData(stdDb, daoClasses);
    }

    /**
     * 临时表，放置旧表的值
     */
    private static void createTempTables(org.greenrobot.greendao.database.Database db, Class<? extends AbstractDao<?, ?>>... daoClasses){
        // A table that does not exist yet, such as one for a newly added entity, is skipped here
        // and only gets created in the next step.
        for (int i = 0; i < daoClasses.length; i++) {
            org.greenrobot.greendao.internal.DaoConfig daoConfig = new org.greenrobot.greendao.internal.DaoConfig(db, daoClasses[i]);
            String tableName = daoConfig.tablename;
            if (checkTable(db, tableName)) { //表是否存在，修改其名字，新的表在下面方法中创建
                // For example, USER becomes USER_TEMP, the name restoreData looks for later.
                String sql = "alter table " + tableName + " rename to " + daoConfig.tablename.concat("_TEMP") + ";";
                db.execSQL(sql);
            }
        }
    }

    /**
     * Counts the rows in sqlite_master for a table with exactly this name and returns true only
     * when that count is above zero; the finally block closes the cursor even on the early return.
     */
    private static Boolean checkTable(org.greenrobot.greendao.database.Database db,String tableName){
        String sql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + tableName + "'";
        Cursor c = db.rawQuery(sql, null);
        try {
            if (c.moveToNext()) {
                if(c.getInt(0) > 0){
                   return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }

    /**
     * Calls each DAO's static dropTable(Database, boolean) through reflection.
     */
    private static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists, @NonNull Class<? extends AbstractDao<?, ?>>... daoClasses) {
        reflectMethod(db, "dropTable", ifExists, daoClasses);
    }

    /**
     * Calls each DAO's static createTable(Database, boolean) through reflection.
     */
    private static void createNewTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists, @NonNull Class<? extends AbstractDao<?, ?>>... daoClasses) {
        reflectMethod(db, "createTable", ifNotExists, daoClasses);
    }

    /**
     * dao class already define the sql exec method, so just invoke it
     */
    private static void reflectMethod(org.greenrobot.greendao.database.Database db, String methodName, boolean isExists, @NonNull Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // An empty class list does nothing.
        if (daoClasses.length < 1) {
            return;
        }
        try {
            // The try block surrounds the whole loop, so an exception on one class is printed and
            // ends the loop, and the classes after it in the list are not processed.
            for (Class cls : daoClasses) {
                // getDeclaredMethod finds only a method declared on that class itself, with
                // exactly the parameters (Database, boolean).
                Method method = cls.getDeclaredMethod(methodName, org.greenrobot.greendao.database.Database.class, boolean.class);
                // The receiver is null because the generated table methods are static.
                method.invoke(null, db, isExists);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 把旧表的数据加入到新表
     */
    private static void restoreData(org.greenrobot.greendao.database.Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Runs once per DAO, after every table has already been recreated.
        for (int i = 0; i < daoClasses.length; i++) {
            org.greenrobot.greendao.internal.DaoConfig daoConfig = new org.greenrobot.greendao.internal.DaoConfig(db, daoClasses[i]);

            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");
            // No temporary table means the table is new in this schema, so its fresh table simply
            // stays empty.
            if(!checkTable(db, tempTableName)){
                continue;
            }
            // 获取旧表的列名
            List<String> columns = getColumns(db, tempTableName);
            // 新表列名 -> 从旧表取值的表达式
            LinkedHashMap<String, String> properties = new LinkedHashMap<>();
            // Maps each new column to what it is selected from. Example: if the old table has _id
            // and NAME and the new one has _id, NAME, AGE (int) and NICK (String), the result is
            // INSERT INTO T (_id,NAME,AGE) SELECT _id,NAME,0 FROM T_TEMP.
            for (int j = 0; j < daoConfig.properties.length; j++) {
                Property property = daoConfig.properties[j];
                String columnName = property.columnName;

                // A shared column is copied by name. A missing column of primitive int or long
                // gets the literal 0. A missing column of any other type, boxed Long included, is
                // left out and takes the new column's default. Old columns with no matching
                // property are discarded.
                if (columns.contains(columnName)) {
                    properties.put(columnName, columnName);
                } else if (property.type.equals(int.class) || property.type.equals(long.class)) {
                    // 旧表没有的整数列用0填充
                    properties.put(columnName, "0");
                }
            }
            // With no column in common, no rows are carried over, but the temporary table is still
            // dropped below.
            if (properties.size() > 0) {
                // LinkedHashMap keeps keys and values in insertion order, so the column list and
                // the select list line up by position.
                final String columnSQL = TextUtils.join(",", properties.keySet());
                final String valueSQL = TextUtils.join(",", properties.values());
                StringBuilder insertTableStringBuilder = new StringBuilder();
                insertTableStringBuilder.append("INSERT INTO ").append(tableName).append(" (");
                insertTableStringBuilder.append(columnSQL);
                insertTableStringBuilder.append(") SELECT ");
                insertTableStringBuilder.append(valueSQL);
                insertTableStringBuilder.append(" FROM ").append(tempTableName).append(";");
                // Logs the statement only when greenDAO's global QueryBuilder.LOG_SQL flag is on.
                if(QueryBuilder.LOG_SQL) {
                    Log.i("test", insertTableStringBuilder.toString());
                }
                db.execSQL(insertTableStringBuilder.toString());
            }
            // The temporary table is dropped whether or not an insert ran.
            StringBuilder dropTableStringBuilder = new StringBuilder();
            dropTableStringBuilder.append("DROP TABLE ").append(tempTableName);
            db.execSQL(dropTableStringBuilder.toString());
        }
    }

    /**
     * 获取表的列名
     */
    private static List<String> getColumns(org.greenrobot.greendao.database.Database db, String tableName) {
        // Never returns null: on any error the exception is printed and an empty list comes back,
        // which then makes every missing column take the fallback rules.
        List<String> columns = null;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 0", null);
            if (null != cursor && cursor.getColumnCount() > 0) {
                columns = Arrays.asList(cursor.getColumnNames());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            if (null == columns) columns = new ArrayList<>();
        }
        return columns;
    }
}
