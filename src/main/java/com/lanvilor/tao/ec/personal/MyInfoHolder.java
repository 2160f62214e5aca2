/*
 * Keeps one process-wide holder of MyInfoEntity records, created on first getInstance call.
 */
package com.lanvilor.tao.ec.personal;

import com.lanvilor.tao.entity.MyInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class MyInfoHolder {
    private static MyInfoHolder instance = null;
    private List<MyInfoEntity> entities = new ArrayList<>();

    private MyInfoHolder() {

    }

    /**
     * The method is synchronized so two threads calling it first cannot each create an instance.
     */
    public static synchronized MyInfoHolder getInstance() {
        if (instance == null) {
            instance = new MyInfoHolder();
        }
        return instance;
    }

    /**
     * Clearing first means the list holds exactly the last entity passed, null included.
     */
    public void setEntities(MyInfoEntity entity) {
        entities.clear();
        entities.add(entity);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<MyInfoEntity> getEntities() {
        return entities;
    }
}
