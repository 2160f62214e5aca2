/*
 * Describes one product offer for comparison: an ID, a source image, a name, a source code, a
 * source URL, a price and a symbol, each stored as given. It implements Parcelable. writeToParcel
 * and the Parcel constructor handle the seven fields in the same order: ID, FromImage, Name,
 * FromCode, FromUrl, Price, Symbol.
 */
package com.lanvilor.tao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductCompareEntity implements Parcelable {

    /**
     * Field names start with a capital letter, and the setters use this. because their parameters
     * share those names exactly.
     */
    private int ID;
    private String FromImage;
    private String Name;
    private String FromCode;
    private String FromUrl;
    /**
     * Price is a String stored unparsed, and Symbol is kept separately beside it.
     */
    private String Price;
    private String Symbol;

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setFromImage(String FromImage) {
        this.FromImage = FromImage;
    }

    public String getFromImage() {
        return FromImage;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setFromCode(String FromCode) {
        this.FromCode = FromCode;
    }

    public String getFromCode() {
        return FromCode;
    }

    public void setFromUrl(String FromUrl) {
        this.FromUrl = FromUrl;
    }

    public String getFromUrl() {
        return FromUrl;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getPrice() {
        return Price;
    }

    public void setSymbol(String Symbol) {
        this.Symbol = Symbol;
    }

    public String getSymbol() {
        return Symbol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel entries are positional, so a new field must be added at the same position here
        // and in the constructor. Otherwise every later string is read into the wrong field.
        dest.writeInt(this.ID);
        dest.writeString(this.FromImage);
        dest.writeString(this.Name);
        dest.writeString(this.FromCode);
        dest.writeString(this.FromUrl);
        dest.writeString(this.Price);
        dest.writeString(this.Symbol);
    }

    public ProductCompareEntity() {
    }

    protected ProductCompareEntity(Parcel in) {
        this.ID = in.readInt();
        this.FromImage = in.readString();
        this.Name = in.readString();
        this.FromCode = in.readString();
        this.FromUrl = in.readString();
        this.Price = in.readString();
        this.Symbol = in.readString();
    }

    /**
     * CREATOR rebuilds an instance through the protected Parcel constructor, and newArray gives a
     * null-filled array of the requested size.
     */
    public static final Creator<ProductCompareEntity> CREATOR = new Creator<ProductCompareEntity>() {
        @Override
        public ProductCompareEntity createFromParcel(Parcel source) {
            return new ProductCompareEntity(source);
        }

        @Override
        public ProductCompareEntity[] newArray(int size) {
            return new ProductCompareEntity[size];
        }
    };
}
