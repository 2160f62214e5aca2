/*
 * Represents one page of a category's products: the category name and id, psum, the current and
 * total page numbers, an update time, and the list of ProductItemBean entries. It implements
 * Parcelable. The scalar fields are written in a fixed order and the item list is written last
 * through writeTypedList. The Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.lanvilor.tao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClassPageBean implements Parcelable {

    private String categoryName;
    /**
     * psum and id share one declaration and both default to 0 until set.
     */
    private int psum, id;

    private int pageCurr;

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getPageCurr() {
        return pageCurr;
    }

    public void setPageCurr(int pageCurr) {
        this.pageCurr = pageCurr;
    }

    /**
     * pageTotal is declared after its accessors; pageCurr and pageTotal default to 0 and nothing
     * checks one against the other.
     */
    private int pageTotal;

    private String updateTime;
    private ArrayList<ProductItemBean> items;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setPsum(int psum) {
        this.psum = psum;
    }

    public int getPsum() {
        return psum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setItems(ArrayList<ProductItemBean> items) {
        this.items = items;
    }

    public ArrayList<ProductItemBean> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        dest.writeInt(this.psum);
        dest.writeInt(this.id);
        dest.writeInt(this.pageCurr);
        dest.writeInt(this.pageTotal);
        dest.writeString(this.updateTime);
        // writeTypedList writes a length prefix followed by each ProductItemBean, and writes a
        // null list as length -1.
        dest.writeTypedList(this.items);
    }

    public ClassPageBean() {
    }

    protected ClassPageBean(Parcel in) {
        this.categoryName = in.readString();
        this.psum = in.readInt();
        this.id = in.readInt();
        this.pageCurr = in.readInt();
        this.pageTotal = in.readInt();
        this.updateTime = in.readString();
        // createTypedArrayList reads the list back through ProductItemBean.CREATOR, so that class
        // must read itself the same way it writes. A list written as null comes back as null, and
        // an empty list comes back empty.
        this.items = in.createTypedArrayList(ProductItemBean.CREATOR);
    }

    public static final Creator<ClassPageBean> CREATOR = new Creator<ClassPageBean>() {
        @Override
        public ClassPageBean createFromParcel(Parcel source) {
            return new ClassPageBean(source);
        }

        @Override
        public ClassPageBean[] newArray(int size) {
            return new ClassPageBean[size];
        }
    };
}
