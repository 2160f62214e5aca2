/*
 * Holds the data for one national detail page: identifiers, a state code and message, paging
 * numbers, display URLs and images, sort settings, and two lists. One list holds
 * NationalCateEntity category items and the other holds ProductItemBean product items. There is no
 * logic beyond getters and setters, so every value is stored exactly as given and unset object
 * fields stay null.
 */
package com.lanvilor.tao.entity;

import java.util.List;

public class NationalDetailEntity {

    /**
     * Declared apart from the other fields. It sits beside showH5Url, and both are Strings held as
     * given.
     */
    private String nationalhtmlUrl;

    public String getNationalhtmlUrl() {
        return nationalhtmlUrl;
    }

    public void setNationalhtmlUrl(String nationalhtmlUrl) {
        this.nationalhtmlUrl = nationalhtmlUrl;
    }

    private int id;
    private int state;
    private String stateSmg;
    /**
     * pageCurr and pageTotal default to 0 until set, and nothing ties one to the other.
     */
    private int pageCurr;
    private int pageTotal;
    /**
     * updateTime is an int here, whereas EvaluateEntity keeps its update time as a long.
     */
    private int updateTime;
    private String showH5Url;
    private String titleImage;
    private String icon;
    private String nationalName;
    private int nationId;
    private int sortId;
    private int sortType;
    /**
     * categoryId is a String, while id, nationId and sortId are ints.
     */
    private String categoryId;
    /**
     * Both lists are held by reference: the setters store the caller's list and the getters return
     * that same list, so changes made through either side are visible to the other.
     */
    private List<NationalCateEntity> categoryItems;
    private List<ProductItemBean> productItems;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setStateSmg(String stateSmg) {
        this.stateSmg = stateSmg;
    }

    public String getStateSmg() {
        return stateSmg;
    }

    public void setPageCurr(int pageCurr) {
        this.pageCurr = pageCurr;
    }

    public int getPageCurr() {
        return pageCurr;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setShowH5Url(String showH5Url) {
        this.showH5Url = showH5Url;
    }

    public String getShowH5Url() {
        return showH5Url;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setNationalName(String nationalName) {
        this.nationalName = nationalName;
    }

    public String getNationalName() {
        return nationalName;
    }

    public void setNationId(int nationId) {
        this.nationId = nationId;
    }

    public int getNationId() {
        return nationId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryItems(List<NationalCateEntity> categoryItems) {
        this.categoryItems = categoryItems;
    }

    public List<NationalCateEntity> getCategoryItems() {
        return categoryItems;
    }

    public void setProductItems(List<ProductItemBean> productItems) {
        this.productItems = productItems;
    }

    public List<ProductItemBean> getProductItems() {
        return productItems;
    }
}
