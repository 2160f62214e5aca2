/*
 * Wraps a list of filter beans from the text-search response in one object; the list is kept by
 * reference, and the no-argument constructor leaves it null.
 */
package com.lanvilor.tao.home.textsearch.event;

import com.lanvilor.tao.entity.TextsSearchEntity;

import java.util.List;

public class FilterGroup {
    private List<TextsSearchEntity.DataBean.FiltersBean> filters;

    public FilterGroup() {
    }

    public FilterGroup(List<TextsSearchEntity.DataBean.FiltersBean> filters) {
        this.filters = filters;
    }

    public List<TextsSearchEntity.DataBean.FiltersBean>  getFilters() {
        return filters;
    }
}
