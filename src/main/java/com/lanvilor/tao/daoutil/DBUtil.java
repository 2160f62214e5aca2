/*
 * Keeps one database connection and one greenDAO session for the whole process in static fields,
 * so every caller shares the same objects. init builds them once by opening the file through
 * DeepSQLiteOpenHelper, which runs the upgrade step when the stored schema version is older. It
 * then wraps the writable database in a DaoMaster and opens a session from it. The getters only
 * read these fields, so init must run first: before that, getDb and getDaoSession return null and
 * each DAO getter throws a NullPointerException.
 */
package com.lanvilor.tao.daoutil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanvilor.tao.daoutil.dao.ClassRootBeanDao;
import com.lanvilor.tao.daoutil.dao.DailyUpdateDao;
import com.lanvilor.tao.daoutil.dao.DaoMaster;
import com.lanvilor.tao.daoutil.dao.DaoSession;
import com.lanvilor.tao.daoutil.dao.HotSpecialDao;
import com.lanvilor.tao.daoutil.dao.LoginAccessTokenBeanDao;
import com.lanvilor.tao.daoutil.dao.PanicBuyDao;
import com.lanvilor.tao.daoutil.dao.SearchHistoryBeanDao;
import com.lanvilor.tao.daoutil.dao.TestDao;
import com.lanvilor.tao.daoutil.dao.UserActionBeanDao;
import com.lanvilor.tao.daoutil.dao.UserCollectWareBeanDao;
import com.lanvilor.tao.daoutil.dao.UserInfoBeanDao;

public class DBUtil {
	private static SQLiteDatabase db;
	private static DaoMaster daoMaster;
	private static DaoSession daoSession;
	/**
	 * File name handed to the open helper; changing it makes the helper open or create a different
	 * file rather than rename the existing one.
	 */
	private static String dbName="alphatao.db";
	/**
	 * 初始化数据库
	 * @param context 环境
	 */
	public static void init(Context context) {
		Log.i("[[数据库位置]]", dbName);
		// Only the first call builds the connection; later calls keep the existing session and
		// ignore the context they pass.
		if (daoSession == null) {
			DeepSQLiteOpenHelper helper=new DeepSQLiteOpenHelper(context, dbName, null);
			// Opening for writing is the point where Android creates the file or runs onCreate or
			// onUpgrade, so any table migration happens inside this call.
			db = helper.getWritableDatabase();
			daoMaster = new DaoMaster(db);
			daoSession = daoMaster.newSession();
		}
	}
	public static SQLiteDatabase getDb() {
		return db;
	}
	public static DaoSession getDaoSession() {
		return daoSession;
	}

	/********获取各个表的dao*******/
	public static TestDao getTestDao() {
		// Each DAO getter below returns the instance held by the shared session, so all of them
		// read and write through the same connection.
		return daoSession.getTestDao();
	}
	public static ClassRootBeanDao getClassRootDao(){
		return daoSession.getClassRootBeanDao();
	}
	public static LoginAccessTokenBeanDao getLoginAccessTokenBeanDao(){
		return daoSession.getLoginAccessTokenBeanDao();
	}
	public static SearchHistoryBeanDao getSearchHistoryBeanDao(){
		return daoSession.getSearchHistoryBeanDao();
	}
	public static UserActionBeanDao getUserActionBeanDao(){
		return daoSession.getUserActionBeanDao();
	}
	public static UserCollectWareBeanDao getUserCollectWareBeanDao(){
		return daoSession.getUserCollectWareBeanDao();
	}
	public static UserInfoBeanDao getUserInfoBeanDao(){
		return daoSession.getUserInfoBeanDao();
	}
	public static DailyUpdateDao getDailyUpdateDao(){
		return daoSession.getDailyUpdateDao();
	}
	public static HotSpecialDao getHotSpecialDao(){
		return daoSession.getHotSpecialDao();
	}
	public static PanicBuyDao getPanicBuyDao(){
		return daoSession.getPanicBuyDao();
	}

}
