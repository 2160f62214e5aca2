/*
 * Carries one category entry: an id, a category id, an image, a name and a product total. It
 * implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor handle the same five fields in the same order: fcId, name, image, categoryId,
 * productTotal.
 */
package com.lanvilor.tao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassFinalEntity implements Parcelable {

    private int fcId;
    private int categoryId;
    private String image;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Declared after the first accessors, but still part of the parceled state.
     */
    private int productTotal;
    private String name;

    public int getFcId() {
        return fcId;
    }

    public void setFcId(int fcId) {
        this.fcId = fcId;
    }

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

    public int getProductTotal() {
        return productTotal;
    }

    public void setProductTotal(int productTotal) {
        this.productTotal = productTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly, because Parcel
     * values carry no field names. Swapping name and image here without changing the constructor
     * would swap them on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fcId);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.productTotal);
    }

    public ClassFinalEntity() {
    }

    protected ClassFinalEntity(Parcel in) {
        this.fcId = in.readInt();
        this.name = in.readString();
        this.image = in.readString();
        this.categoryId = in.readInt();
        this.productTotal = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel. newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<ClassFinalEntity> CREATOR = new Creator<ClassFinalEntity>() {
        @Override
        public ClassFinalEntity createFromParcel(Parcel source) {
            return new ClassFinalEntity(source);
        }

        @Override
        public ClassFinalEntity[] newArray(int size) {
            return new ClassFinalEntity[size];
        }
    };
}
