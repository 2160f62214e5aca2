/*
 * Opens the greenDAO database and replaces the upgrade step with one that keeps the data. When
 * Android finds an older schema version in the file, onUpgrade hands a fixed list of ten DAO
 * classes to MigrationHelper.migrate, which renames, recreates and refills each listed table. The
 * upgrade step reaches only the tables in that list, so a table left out keeps its old layout, and
 * a new entity left out is not created during the upgrade.
 */
package com.lanvilor.tao.daoutil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvilor.tao.daoutil.dao.ClassRootBeanDao;
import com.lanvilor.tao.daoutil.dao.DailyUpdateDao;
import com.lanvilor.tao.daoutil.dao.DaoMaster;
import com.lanvilor.tao.daoutil.dao.HotSpecialDao;
import com.lanvilor.tao.daoutil.dao.LoginAccessTokenBeanDao;
import com.lanvilor.tao.daoutil.dao.PanicBuyDao;
import com.lanvilor.tao.daoutil.dao.SearchHistoryBeanDao;
import com.lanvilor.tao.daoutil.dao.TestDao;
import com.lanvilor.tao.daoutil.dao.UserActionBeanDao;
import com.lanvilor.tao.daoutil.dao.UserCollectWareBeanDao;
import com.lanvilor.tao.daoutil.dao.UserInfoBeanDao;

/**
 * 此类用于数据库的升级
 *当有要升级的表是在这里注册
 * DeepSQLiteOpenHelper extends 类似Sql中的setup， 可以在onUpdate()中处理数据库的升级
 * MigrationHelper.migrate(db, XXXDao.class) 需要在此处注册
 */


public class DeepSQLiteOpenHelper extends DaoMaster.OpenHelper {
    /**
     * Passes straight through without a cursor factory.
     */
    public DeepSQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * DBUtil passes null as the factory, which makes SQLite return its default cursors.
     */
    public DeepSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * The old and new version numbers are ignored, so any version jump, for example from 1 to 5,
     * rebuilds all listed tables in one pass.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, TestDao.class,LoginAccessTokenBeanDao.class,ClassRootBeanDao.class,SearchHistoryBeanDao.class,
                UserActionBeanDao.class,UserCollectWareBeanDao.class,UserInfoBeanDao.class
        ,DailyUpdateDao.class,HotSpecialDao.class,PanicBuyDao.class);
    }
}
