/*
 * Carries one collected product between screens: plain fields set and read through getters and
 * setters, plus Android Parcelable support so an instance or array can travel in an Intent or
 * Bundle. writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so both lists must change together. The
 * checked flag is parcelled along with the product data.
 */
package com.lanvilor.tao.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * A collected product; checked marks it in the collection's manage mode.
 */
@Keep
public class UserCollectItemEntity implements Parcelable {
    private long id;
    private String pname;
    private String pfrom;
    private String pfromId;
    private String image;
    private String symbol;
    private String price;
    private int amountType;
    private String amountMoney;
    private String ctime;
    private String operationKey;
    /**
     * Parcelled like the other fields, so a checked state set on one screen is still set after the
     * object is passed to another.
     */
    private boolean checked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPfrom() {
        return pfrom;
    }

    public void setPfrom(String pfrom) {
        this.pfrom = pfrom;
    }

    public String getPfromId() {
        return pfromId;
    }

    public void setPfromId(String pfromId) {
        this.pfromId = pfromId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAmountType() {
        return amountType;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }

    public String getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(String amountMoney) {
        this.amountMoney = amountMoney;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getOperationKey() {
        return operationKey;
    }

    public void setOperationKey(String operationKey) {
        this.operationKey = operationKey;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Leaves every field at its default: id 0, amountType 0, checked false and all strings null.
     */
    public UserCollectItemEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added, removed or moved
     * in one method but not the other shifts every later read onto the wrong value.
     */
    protected UserCollectItemEntity(Parcel in) {
        id = in.readLong();
        pname = in.readString();
        pfrom = in.readString();
        pfromId = in.readString();
        image = in.readString();
        symbol = in.readString();
        price = in.readString();
        amountType = in.readInt();
        amountMoney = in.readString();
        ctime = in.readString();
        operationKey = in.readString();
        // A boolean travels as one byte; any nonzero byte reads back as true.
        checked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(pname);
        dest.writeString(pfrom);
        dest.writeString(pfromId);
        dest.writeString(image);
        dest.writeString(symbol);
        dest.writeString(price);
        dest.writeInt(amountType);
        dest.writeString(amountMoney);
        dest.writeString(ctime);
        dest.writeString(operationKey);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    /**
     * Android finds this public static final field by its name CREATOR to rebuild instances from a
     * parcel.
     */
    public static final Creator<UserCollectItemEntity> CREATOR = new Creator<UserCollectItemEntity>() {
        @Override
        public UserCollectItemEntity createFromParcel(Parcel in) {
            return new UserCollectItemEntity(in);
        }

        @Override
        public UserCollectItemEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new UserCollectItemEntity[size];
        }
    };
}
