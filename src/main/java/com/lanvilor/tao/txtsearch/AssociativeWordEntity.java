package com.lanvilor.tao.txtsearch;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Suggested words for a typed text: data holds the suggestions (a value may carry &lt;b&gt; tags
 * around the typed part), child the words offered under a suggestion.
 */
@Keep
public class AssociativeWordEntity {
    private List<DataBean> data;
    private List<ChildBean> child;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    @Keep
    public static class DataBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Keep
    public static class ChildBean {
        private String value;
        private List<String> data;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }
}
