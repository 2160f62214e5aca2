/*
 * Process-wide singleton for text-search state shared between screens: filters, toggled history
 * keywords, deduplicated result items and the tab selection. The getters return the live lists, so
 * callers change the shared state directly, and TextSearchActivity.onStop clears it that way.
 * updateTabStyle keeps at most one entry in selectedTabs: tapping the selected tab clears it, and
 * tapping the other tab moves the selection. It restyles the two TextViews to match.
 */
package com.lanvilor.tao.home.textsearch;

import android.content.Context;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.TextsSearchEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TextSearchState {

    /**
     * Created on the first getInstance call and reused after that; the null check is not
     * synchronized.
     */
    private static TextSearchState instance = null;
    //当前选中的Tab位置
    public int selectedTab = -1;

    private List<TextsSearchEntity.DataBean.FiltersBean> filters = new ArrayList<>();

    private List<String> historyKeywords = new ArrayList<>();

    private  List<String> pendingKeywords = new ArrayList<>();

    private List<TextsSearchEntity.DataBean.ItemsBean> items = new ArrayList<>();

    private List<Integer> selectedTabs = new ArrayList<>();

    public static TextSearchState getInstance() {
        if (instance == null) {
            instance = new TextSearchState();
        }
        return instance;
    }
    private TextSearchState() {}

    /**
     * 设置筛选器项
     */
    public void setFilters(List<TextsSearchEntity.DataBean.FiltersBean> filters) {
        // Copies into the singleton's own list, so later changes to the caller's list do not reach
        // it; a null argument makes addAll throw NullPointerException.
        this.filters.clear();
        this.filters.addAll(filters);
    }

    /**
     * 获取筛选项列表
     */
    public List<TextsSearchEntity.DataBean.FiltersBean> getFilters() {
        return this.filters;
    }


    /**
     * 切换搜索项
     */
    public void toggleKeyword(String keyword) {
        // 如果historyKeywords为空，则添加keyword
        if(historyKeywords.size() <= 0) {
            historyKeywords.clear();
            historyKeywords.add(keyword);
        } else {
            if(!historyKeywords.contains(keyword)) {
                historyKeywords.add(keyword);
            } else {
                historyKeywords.remove(keyword);
            }
        }

    }

    public List<String> getHistoryKeywords() {
        return historyKeywords;
    }


    /**
     * 设置搜索结果
     */
    public void setItems(List<TextsSearchEntity.DataBean.ItemsBean> items) {
        // 保证数据唯一性
        Set<TextsSearchEntity.DataBean.ItemsBean> noRepKeywords = new LinkedHashSet<>(items);
        // This changes the caller's list: duplicates go by ItemsBean equals/hashCode, and the
        // order of first occurrence is kept. For example, [a, b, a] becomes [a, b].
        items.clear();
        items.addAll(noRepKeywords);
        // The deduplicated contents are copied in, so the singleton keeps its own list object
        // apart from the caller's.
        this.items.clear();
        this.items.addAll(items);

    }

    /**
     * 获取搜索结果
     */
    public List<TextsSearchEntity.DataBean.ItemsBean> getItems() {
        return this.items;
    }


    /**
     * 更新Tab的样式
     */
    public void updateTabStyle(Context context, int tabPosition, TextView commodity, TextView shop) {

        // With nothing selected, position 1 or 2 gets the pressed style; any other position is
        // still stored but restyles nothing.
        if(selectedTabs.size()<=0){
            if(tabPosition == 1) {
                commodity.setBackgroundResource(R.drawable.bg_new_text_search_press);
                commodity.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
                selectedTab = 1;
            }else if (tabPosition == 2) {
                shop.setBackgroundResource(R.drawable.bg_new_text_search_press);
                shop.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
                selectedTab = 2;
            }
            selectedTabs.clear();
            selectedTabs.add(tabPosition);
        }else {
            // Trace: with [1], tapping 2 sets commodity normal and shop pressed, leaving [2] and
            // selectedTab 2; tapping 2 again sets shop normal, leaving [] and selectedTab 0.
            if(selectedTabs.contains(1)){
                commodity.setBackgroundResource(R.drawable.bg_new_text_search_normal);
                commodity.setTextColor(context.getResources().getColor(R.color.edit_color));
                // Tapping the selected commodity tab again deselects it; its normal style was
                // already set above.
                if(tabPosition == 1) {
                    selectedTabs.clear();
                    selectedTab = 0;
                } else if (tabPosition == 2){
                    shop.setBackgroundResource(R.drawable.bg_new_text_search_press);
                    shop.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
                    selectedTabs.clear();
                    selectedTabs.add(2);
                    selectedTab=2;
                }

            }else if(selectedTabs.contains(2)){
                shop.setBackgroundResource(R.drawable.bg_new_text_search_normal);
                shop.setTextColor(context.getResources().getColor(R.color.edit_color));
                if(tabPosition == 1) {
                    commodity.setBackgroundResource(R.drawable.bg_new_text_search_press);
                    commodity.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
                    selectedTabs.clear();
                    selectedTabs.add(1);
                    selectedTab=1;
                }else if (tabPosition == 2){
                    selectedTabs.clear();
                    selectedTab = 0;
                }

            }
        }

    }

    public List<Integer> getSelectedTabs() {
        return selectedTabs;
    }
}
