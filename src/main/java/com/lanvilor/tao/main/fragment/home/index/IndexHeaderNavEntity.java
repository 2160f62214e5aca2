package com.lanvilor.tao.main.fragment.home.index;

import android.support.annotation.Keep;

/**
 * One entry of the home head-nav grid (index-nav): type 1 opens the categories, 2 to 4 a
 * hand-picked list.
 */
@Keep
public class IndexHeaderNavEntity {

    private String image;
    private String name;
    private int type;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
