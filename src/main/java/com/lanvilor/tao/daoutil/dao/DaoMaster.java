/*
 * Defines schema version 1 for the ten entity tables and ties their DAOs together. createAllTables
 * and dropAllTables call each DAO's static table method. The constructor registers every DAO class
 * so the base class builds a DaoConfig for each, and newSession hands those configs to a
 * DaoSession. The nested helpers create the tables when the database file is new and, in the Dev
 * variant, rebuild them on a version change.
 */
package com.lanvilor.tao.daoutil.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Passed to the open helpers and to the base class; raising it makes Android call onUpgrade on
	 * existing databases, which in DevOpenHelper deletes all stored data.
	 */
	public static final int SCHEMA_VERSION = 1;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(Database db, boolean ifNotExists) {
		ClassRootBeanDao.createTable(db, ifNotExists);
		DailyUpdateDao.createTable(db, ifNotExists);
		HotSpecialDao.createTable(db, ifNotExists);
		LoginAccessTokenBeanDao.createTable(db, ifNotExists);
		PanicBuyDao.createTable(db, ifNotExists);
		SearchHistoryBeanDao.createTable(db, ifNotExists);
		TestDao.createTable(db, ifNotExists);
		UserActionBeanDao.createTable(db, ifNotExists);
		UserCollectWareBeanDao.createTable(db, ifNotExists);
		UserInfoBeanDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(Database db, boolean ifExists) {
		ClassRootBeanDao.dropTable(db, ifExists);
		DailyUpdateDao.dropTable(db, ifExists);
		HotSpecialDao.dropTable(db, ifExists);
		LoginAccessTokenBeanDao.dropTable(db, ifExists);
		PanicBuyDao.dropTable(db, ifExists);
		SearchHistoryBeanDao.dropTable(db, ifExists);
		TestDao.dropTable(db, ifExists);
		UserActionBeanDao.dropTable(db, ifExists);
		UserCollectWareBeanDao.dropTable(db, ifExists);
		UserInfoBeanDao.dropTable(db, ifExists);
	}

	public static DaoSession newDevSession(Context context, String name) {
		DatabaseOpenHelper helper = new DevOpenHelper(context, name);
		// Opening the writable database is what triggers onCreate or onUpgrade on the helper,
		// before any DAO is used.
		Database db = helper.getWritableDb();
		AbstractDaoMaster daoMaster = new DaoMaster(db);
		return (DaoSession) daoMaster.newSession();
	}

	public DaoMaster(SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	public DaoMaster(Database db) {
		// Every DAO class that DaoSession looks up must be registered here, or its config is
		// missing from daoConfigMap when the session is built.
		super(db, SCHEMA_VERSION);
		registerDaoClass(ClassRootBeanDao.class);
		registerDaoClass(DailyUpdateDao.class);
		registerDaoClass(HotSpecialDao.class);
		registerDaoClass(LoginAccessTokenBeanDao.class);
		registerDaoClass(PanicBuyDao.class);
		registerDaoClass(SearchHistoryBeanDao.class);
		registerDaoClass(TestDao.class);
		registerDaoClass(UserActionBeanDao.class);
		registerDaoClass(UserCollectWareBeanDao.class);
		registerDaoClass(UserInfoBeanDao.class);
	}

	@Override
	public DaoSession newSession() {
		// The no-argument variant uses the Session identity scope, so within one session the same
		// key yields the same cached entity object.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

	/**
	 * Creates all tables in {@link #onCreate(Database)} and logs it.
	 */
	public static abstract class OpenHelper extends DatabaseOpenHelper {
		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			// false is used because onCreate runs only for a new database file, where none of the
			// tables exist yet.
			createAllTables(db, false);
		}
	}

	
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name) {
			super(context, name);
		}

		public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			// IF EXISTS tolerates tables that are absent from the old schema; recreating through
			// onCreate then leaves empty tables at the new version.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

}
