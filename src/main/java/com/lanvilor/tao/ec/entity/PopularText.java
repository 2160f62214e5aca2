package com.lanvilor.tao.ec.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The popular search texts: popularText is the hint of a search box, texts the hot searches
 * listed under it.
 */
@Keep
public class PopularText {
    private String popularText;
    private List<String> texts;

    public String getPopularText() {
        return popularText;
    }

    public void setPopularText(String popularText) {
        this.popularText = popularText;
    }

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }
}
