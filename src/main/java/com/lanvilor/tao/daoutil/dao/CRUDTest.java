/*
 * Runs sample create, read and delete operations on the Test table through the DAO that DBUtil
 * hands out, and logs each outcome. submit inserts three rows. qurryAll and queryOne read rows
 * into the shared list field. deleteOne removes the rows whose Number column equals "2016006", and
 * deleteAll empties the table. Nothing enforces an order of calls, so a query run before submit
 * takes its else branch.
 */
package com.lanvilor.tao.daoutil.dao;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.Test;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class CRUDTest {

    /**
     * Holds the result of the most recent qurryAll or queryOne call; deleteOne works on its own
     * local list instead.
     */
    private List<Test> list;

    /**
     * 插入数据
     */
    public void submit() {
        Test test = new Test(null, "2016008", "alice", "password2016",new Date());
        Test test1 = new Test(null, "2016006", "bob", "password",new Date());
        Test test2 = new Test(null,"2016016","carol","password2017",new Date());
        DBUtil.getTestDao().insert(test);
        // getTestId shows the key that greenDAO writes back into the entity once the insert has
        // assigned a row id.
        Log.d("【submit】", "Inserted new test, ID: " + test.getTestId() + " , Name：" + test.getName());
        DBUtil.getTestDao().insert(test1);
        Log.d("【submit】", "Inserted new test1, ID: " + test1.getTestId() + " , Name：" + test1.getName());
        DBUtil.getTestDao().insert(test2);
        Log.d("【submit】", "Inserted new test1, ID: " + test2.getTestId() + " , Name：" + test2.getName());
    }

    /**
     * 查询所有数据
     */
    public void qurryAll() {
        list = DBUtil.getTestDao().queryBuilder().build().list();
        if (list != null && list.size() > 0) {
            Log.d("【QueryAll】", "query result:" + JSON.toJSON(list));
        } else {
            Log.d("【QueryOne】", "query number=2016006 result: 没有要查询的数据");
        }
    }


    /**
     * 查询单条数据
     */
    public void queryOne() {
        Query<Test> query = DBUtil.getTestDao().queryBuilder().where(TestDao.Properties.Number.eq((Object) "2016006")).build();
        // These are static QueryBuilder switches, so once set they turn on SQL and bound-value
        // logging for every later query built anywhere in the process.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        list = query.list();
        if (list != null && list.size() > 0) {
            Log.d("【QueryOne】", "query number=2016006 result:" + JSON.toJSON(list));
        } else {
            Log.d("【QueryOne】", "query number=2016006 result: 没有要查询的数据");
        }
    }


    /**
     * 删除单条数据
     */
    public void deleteOne() {
        TestDao testDao = DBUtil.getTestDao();
        List<Test> list = testDao.queryBuilder().where(TestDao.Properties.Number.eq((Object) "2016006")).build().list();
        // An empty result makes the loop a no-op; each matching row is removed by its primary key.
        for (int i = 0; i < list.size(); i++) {
            testDao.deleteByKey(list.get(i).getTestId());
        }

    }


    /**
     * 删除全部数据
     */
    public void deleteAll() {
        DBUtil.getTestDao().deleteAll();
    }
}
