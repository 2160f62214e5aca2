package com.lanvilor.tao.home.textsearch.model;

/**
 * One platform choice in the filter drawer's platform grid: its name and whether it is picked.
 */
public class PlatformItem {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
