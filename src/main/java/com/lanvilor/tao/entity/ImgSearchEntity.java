/*
 * Holds the picture-search reply and implements Parcelable so it can be passed between Android
 * components, for example inside an Intent. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order: state, stateSmg, productItems, subClassItems, range. A field
 * added to only one of them, or at a different position, makes every later read get the wrong
 * data.
 */
package com.lanvilor.tao.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of search-picture: the products found, the picture's category and the range of the picture they were found in (ten-thousandths of its size).
 */
@Keep
public class ImgSearchEntity implements Parcelable {
    private int state;
    private String stateSmg;
    private List<ProductItemBean> productItems;
    private List<CategoryEntity> subClassItems;
    private RangeBean range;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateSmg() {
        return stateSmg;
    }

    public void setStateSmg(String stateSmg) {
        this.stateSmg = stateSmg;
    }

    public List<ProductItemBean> getProductItems() {
        return productItems;
    }

    public void setProductItems(List<ProductItemBean> productItems) {
        this.productItems = productItems;
    }

    public List<CategoryEntity> getSubClassItems() {
        return subClassItems;
    }

    public void setSubClassItems(List<CategoryEntity> subClassItems) {
        this.subClassItems = subClassItems;
    }

    public RangeBean getRange() {
        return range;
    }

    public void setRange(RangeBean range) {
        this.range = range;
    }

    /**
     * Serializable so that writeToParcel can store it with writeSerializable. Using the class
     * comment's units, a pixel position is size * value / 10000, so x1 = 2500 on an 800-pixel-wide
     * picture gives 200.
     */
    @Keep
    public static class RangeBean implements Serializable {
        private int x1;
        private int y1;
        private int x2;
        private int y2;

        public int getX1() {
            return x1;
        }

        public void setX1(int x1) {
            this.x1 = x1;
        }

        public int getY1() {
            return y1;
        }

        public void setY1(int y1) {
            this.y1 = y1;
        }

        public int getX2() {
            return x2;
        }

        public void setX2(int x2) {
            this.x2 = x2;
        }

        public int getY2() {
            return y2;
        }

        public void setY2(int y2) {
            this.y2 = y2;
        }
    }

    public ImgSearchEntity() {
    }

    @SuppressWarnings("unchecked")
    protected ImgSearchEntity(Parcel in) {
        state = in.readInt();
        stateSmg = in.readString();
        // Reads the list written by writeTypedList through ProductItemBean's own CREATOR. A null
        // list was written as a length of -1 and comes back as null.
        productItems = in.createTypedArrayList(ProductItemBean.CREATOR);
        // readSerializable returns Object, hence the unchecked cast; the list comes back as the
        // ArrayList that was written, or null.
        subClassItems = (List<CategoryEntity>) in.readSerializable();
        range = (RangeBean) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // Zero, because nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeString(stateSmg);
        dest.writeTypedList(productItems);
        // The List interface is not Serializable, so the items are copied into an ArrayList, which
        // is. A null list is written as null.
        dest.writeSerializable(subClassItems == null ? null : new ArrayList<>(subClassItems));
        dest.writeSerializable(range);
    }

    /**
     * Parcel readers look up this static field to rebuild instances; newArray only allocates, with
     * every slot null.
     */
    public static final Creator<ImgSearchEntity> CREATOR = new Creator<ImgSearchEntity>() {
        @Override
        public ImgSearchEntity createFromParcel(Parcel in) {
            return new ImgSearchEntity(in);
        }

        @Override
        public ImgSearchEntity[] newArray(int size) {
            return new ImgSearchEntity[size];
        }
    };
}
