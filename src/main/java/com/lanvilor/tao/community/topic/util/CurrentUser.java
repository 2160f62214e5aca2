/*
 * Reads the stored user record through a static DAO and returns its id or name. Each call runs its
 * query again, and it returns a fallback when the DAO is null or no record is found.
 */
package com.lanvilor.tao.community.topic.util;

import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.dao.UserInfoBeanDao;

public class CurrentUser {

    /**
     * Fetched once, when the class loads. If DBUtil returns null, both methods return their
     * fallback values from then on.
     */
    static UserInfoBeanDao  userInfoDao = DBUtil.getUserInfoBeanDao();;




    public static long getUserId2(){
        long id = -1;
        // Builds and runs the same query twice: once to test for a record and once to read from
        // it. When there is no DAO or no record, the method returns -1.
        if (userInfoDao != null && userInfoDao.queryBuilder().build().unique()!=null ) {
            // The stored id is a String. Long.parseLong throws NumberFormatException if it is not
            // a plain decimal number, for example "u42".
            id = Long.parseLong(userInfoDao.queryBuilder().build().unique().getUserId());
        }
        return id;
    }

    public static String getUserName() {
        String id = null;
        // Returns null when there is no DAO or no stored record.
        if (userInfoDao != null && userInfoDao.queryBuilder().build().unique()!=null ) {
            id = userInfoDao.queryBuilder().build().unique().getName();
        }
        return id;
    }
}
