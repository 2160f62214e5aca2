/*
 * Builds one DAO per entity table for a single session and exposes them through getters. For each
 * table, the constructor copies the DaoConfig from the master's map and gives the copy an identity
 * scope of the requested type. It then creates the DAO on that copy with a back reference to this
 * session and registers the DAO under its entity class. Because the configs are copies, each
 * session keeps its own entity cache while the master's map stays shared and untouched. clear()
 * empties those caches without changing the database.
 */
package com.lanvilor.tao.daoutil.dao;

import com.lanvilor.tao.daoutil.bean.ClassRootBean;
import com.lanvilor.tao.daoutil.bean.DailyUpdate;
import com.lanvilor.tao.daoutil.bean.HotSpecial;
import com.lanvilor.tao.daoutil.bean.LoginAccessTokenBean;
import com.lanvilor.tao.daoutil.bean.PanicBuy;
import com.lanvilor.tao.daoutil.bean.SearchHistoryBean;
import com.lanvilor.tao.daoutil.bean.Test;
import com.lanvilor.tao.daoutil.bean.UserActionBean;
import com.lanvilor.tao.daoutil.bean.UserCollectWareBean;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

	/**
	 * These per-session config copies carry this session's identity scope and are kept so clear()
	 * can reach it.
	 */
	private final DaoConfig classRootBeanDaoConfig;
	private final DaoConfig dailyUpdateDaoConfig;
	private final DaoConfig hotSpecialDaoConfig;
	private final DaoConfig loginAccessTokenBeanDaoConfig;
	private final DaoConfig panicBuyDaoConfig;
	private final DaoConfig searchHistoryBeanDaoConfig;
	private final DaoConfig testDaoConfig;
	private final DaoConfig userActionBeanDaoConfig;
	private final DaoConfig userCollectWareBeanDaoConfig;
	private final DaoConfig userInfoBeanDaoConfig;

	/**
	 * One DAO per table, created once in the constructor and returned unchanged by the getters.
	 */
	private final ClassRootBeanDao classRootBeanDao;
	private final DailyUpdateDao dailyUpdateDao;
	private final HotSpecialDao hotSpecialDao;
	private final LoginAccessTokenBeanDao loginAccessTokenBeanDao;
	private final PanicBuyDao panicBuyDao;
	private final SearchHistoryBeanDao searchHistoryBeanDao;
	private final TestDao testDao;
	private final UserActionBeanDao userActionBeanDao;
	private final UserCollectWareBeanDao userCollectWareBeanDao;
	private final UserInfoBeanDao userInfoBeanDao;

	public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// Cloning keeps initIdentityScope from attaching a cache to the master's config, which
		// other sessions also clone; a class missing from the map would make get return null and
		// clone throw.
		classRootBeanDaoConfig = daoConfigMap.get(ClassRootBeanDao.class).clone();
		// With IdentityScopeType.Session this attaches a cache that maps keys to already-loaded
		// entities; with None no cache is kept.
		classRootBeanDaoConfig.initIdentityScope(type);

		dailyUpdateDaoConfig = daoConfigMap.get(DailyUpdateDao.class).clone();
		dailyUpdateDaoConfig.initIdentityScope(type);

		hotSpecialDaoConfig = daoConfigMap.get(HotSpecialDao.class).clone();
		hotSpecialDaoConfig.initIdentityScope(type);

		loginAccessTokenBeanDaoConfig = daoConfigMap.get(LoginAccessTokenBeanDao.class).clone();
		loginAccessTokenBeanDaoConfig.initIdentityScope(type);

		panicBuyDaoConfig = daoConfigMap.get(PanicBuyDao.class).clone();
		panicBuyDaoConfig.initIdentityScope(type);

		searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
		searchHistoryBeanDaoConfig.initIdentityScope(type);

		testDaoConfig = daoConfigMap.get(TestDao.class).clone();
		testDaoConfig.initIdentityScope(type);

		userActionBeanDaoConfig = daoConfigMap.get(UserActionBeanDao.class).clone();
		userActionBeanDaoConfig.initIdentityScope(type);

		userCollectWareBeanDaoConfig = daoConfigMap.get(UserCollectWareBeanDao.class).clone();
		userCollectWareBeanDaoConfig.initIdentityScope(type);

		userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
		userInfoBeanDaoConfig.initIdentityScope(type);

		// The DAOs are built only after every config has its scope, and each receives this session
		// so it can reach back to it.
		classRootBeanDao = new ClassRootBeanDao(classRootBeanDaoConfig, this);
		dailyUpdateDao = new DailyUpdateDao(dailyUpdateDaoConfig, this);
		hotSpecialDao = new HotSpecialDao(hotSpecialDaoConfig, this);
		loginAccessTokenBeanDao = new LoginAccessTokenBeanDao(loginAccessTokenBeanDaoConfig, this);
		panicBuyDao = new PanicBuyDao(panicBuyDaoConfig, this);
		searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
		testDao = new TestDao(testDaoConfig, this);
		userActionBeanDao = new UserActionBeanDao(userActionBeanDaoConfig, this);
		userCollectWareBeanDao = new UserCollectWareBeanDao(userCollectWareBeanDaoConfig, this);
		userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);

		// Maps each entity class to its DAO so the base session's generic entity methods can find
		// the right DAO for a given object.
		registerDao(ClassRootBean.class, classRootBeanDao);
		registerDao(DailyUpdate.class, dailyUpdateDao);
		registerDao(HotSpecial.class, hotSpecialDao);
		registerDao(LoginAccessTokenBean.class, loginAccessTokenBeanDao);
		registerDao(PanicBuy.class, panicBuyDao);
		registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
		registerDao(Test.class, testDao);
		registerDao(UserActionBean.class, userActionBeanDao);
		registerDao(UserCollectWareBean.class, userCollectWareBeanDao);
		registerDao(UserInfoBean.class, userInfoBeanDao);
	}

	public void clear() {
		// Only the in-memory caches are emptied; rows stay in the database, and the next load
		// creates fresh entity objects.
		classRootBeanDaoConfig.clearIdentityScope();
		dailyUpdateDaoConfig.clearIdentityScope();
		hotSpecialDaoConfig.clearIdentityScope();
		loginAccessTokenBeanDaoConfig.clearIdentityScope();
		panicBuyDaoConfig.clearIdentityScope();
		searchHistoryBeanDaoConfig.clearIdentityScope();
		testDaoConfig.clearIdentityScope();
		userActionBeanDaoConfig.clearIdentityScope();
		userCollectWareBeanDaoConfig.clearIdentityScope();
		userInfoBeanDaoConfig.clearIdentityScope();
	}

	/**
	 * The getters hand back the DAOs fixed at construction, so repeated calls never build new
	 * ones.
	 */
	public ClassRootBeanDao getClassRootBeanDao() {
		return classRootBeanDao;
	}

	public DailyUpdateDao getDailyUpdateDao() {
		return dailyUpdateDao;
	}

	public HotSpecialDao getHotSpecialDao() {
		return hotSpecialDao;
	}

	public LoginAccessTokenBeanDao getLoginAccessTokenBeanDao() {
		return loginAccessTokenBeanDao;
	}

	public PanicBuyDao getPanicBuyDao() {
		return panicBuyDao;
	}

	public SearchHistoryBeanDao getSearchHistoryBeanDao() {
		return searchHistoryBeanDao;
	}

	public TestDao getTestDao() {
		return testDao;
	}

	public UserActionBeanDao getUserActionBeanDao() {
		return userActionBeanDao;
	}

	public UserCollectWareBeanDao getUserCollectWareBeanDao() {
		return userCollectWareBeanDao;
	}

	public UserInfoBeanDao getUserInfoBeanDao() {
		return userInfoBeanDao;
	}

}
