/*
 * Holds the top of the category tree as a list of ClassFirstEntity nodes; items stays null until
 * it is set.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The category tree's root.
 */
@Keep
public class ClassRootEntity {
    private List<ClassFirstEntity> items;

    public List<ClassFirstEntity> getItems() {
        return items;
    }

    public void setItems(List<ClassFirstEntity> items) {
        this.items = items;
    }
}
