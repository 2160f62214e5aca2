/*
 * One node of the two-level category tree: ClassRootEntity holds a list of these, and each holds
 * its name plus a list of ClassFinalEntity children. Lists are stored and returned by reference,
 * never copied.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * A first-level category with its second-level items.
 */
@Keep
public class ClassFirstEntity {
    private String name;
    private List<ClassFinalEntity> categoryItems;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ClassFinalEntity> getCategoryItems() {
        return categoryItems;
    }

    public void setCategoryItems(List<ClassFinalEntity> categoryItems) {
        this.categoryItems = categoryItems;
    }
}
