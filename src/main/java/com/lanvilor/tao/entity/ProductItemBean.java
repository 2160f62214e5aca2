/*
 * Holds one product's fields and lets the Android Parcel mechanism copy it, for example between
 * screens through an Intent. writeToParcel writes the fields in a fixed order and the Parcel
 * constructor reads them back in that same order, with CREATOR linking the two. price, oprice and
 * remarkCount are boxed and go through writeValue and readValue, so a null survives the trip. The
 * int fields go through writeInt and readInt, and the strings go through writeString and
 * readString. Adding or moving a field means changing both methods at the same position, or every
 * later field is read into the wrong place.
 */
package com.lanvilor.tao.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * A product as lists and detail screens show it: amountType 1 is cash back on purchase and 2 a
 * rebate, each of amountMoney; pfrom names the platform it comes from.
 */
@Keep
public class ProductItemBean implements Parcelable {
    private int id;
    private String pname;
    private String image;
    private String pfromImage;
    private String pfrom;
    private String pfromId;
    /**
     * Boxed, so the price can be null when absent, unlike the int fields, which fall back to 0.
     */
    private Double price;
    private Double oprice;
    private String symbol;
    /**
     * Boxed for the same reason as price: null marks an absent count.
     */
    private Integer remarkCount;
    private int amountType;
    /**
     * Held as a string here, while the recommended product entity keeps its amountMoney as a
     * double.
     */
    private String amountMoney;
    private String detailUrl;
    private String detailAppUrl;
    private String description;
    private int sales;
    private int goodCount;
    private int type;

    /**
     * No-argument constructor, so an empty bean can be made and then filled through the setters.
     */
    public ProductItemBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPfromImage() {
        return pfromImage;
    }

    public void setPfromImage(String pfromImage) {
        this.pfromImage = pfromImage;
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

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getOprice() {
        return oprice;
    }

    public void setOprice(Double oprice) {
        this.oprice = oprice;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public Integer getRemarkCount() {
        return remarkCount;
    }

    public void setRemarkCount(Integer remarkCount) {
        this.remarkCount = remarkCount;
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

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailAppUrl() {
        return detailAppUrl;
    }

    public void setDetailAppUrl(String detailAppUrl) {
        this.detailAppUrl = detailAppUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format: id first, then the six strings and values in turn,
     * ending with sales, goodCount and type. The Parcel constructor below must read the same
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.pname);
        dest.writeString(this.image);
        dest.writeString(this.pfromImage);
        dest.writeString(this.pfrom);
        dest.writeString(this.pfromId);
        // writeValue tags each value with its type, so a null Double or Integer is written as
        // null; writeDouble would not accept a null and unboxing it would throw.
        dest.writeValue(this.price);
        dest.writeValue(this.oprice);
        dest.writeString(this.symbol);
        dest.writeValue(this.remarkCount);
        dest.writeInt(this.amountType);
        dest.writeString(this.amountMoney);
        dest.writeString(this.detailUrl);
        dest.writeString(this.detailAppUrl);
        dest.writeString(this.description);
        dest.writeInt(this.sales);
        dest.writeInt(this.goodCount);
        dest.writeInt(this.type);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Swapping two readString calls,
     * such as pname and image, would load each value into the other field without any error.
     */
    protected ProductItemBean(Parcel in) {
        this.id = in.readInt();
        this.pname = in.readString();
        this.image = in.readString();
        this.pfromImage = in.readString();
        this.pfrom = in.readString();
        this.pfromId = in.readString();
        // readValue gives back an Object, cast here to the boxed type; a null written earlier
        // comes back as null.
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.oprice = (Double) in.readValue(Double.class.getClassLoader());
        this.symbol = in.readString();
        this.remarkCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amountType = in.readInt();
        this.amountMoney = in.readString();
        this.detailUrl = in.readString();
        this.detailAppUrl = in.readString();
        this.description = in.readString();
        this.sales = in.readInt();
        this.goodCount = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a ProductItemBean from a Parcel.
     * createFromParcel hands the work to the Parcel constructor.
     */
    public static final Creator<ProductItemBean> CREATOR = new Creator<ProductItemBean>() {
        @Override
        public ProductItemBean createFromParcel(Parcel source) {
            return new ProductItemBean(source);
        }

        // Makes an array of the given size with every slot null, for the caller to fill.
        @Override
        public ProductItemBean[] newArray(int size) {
            return new ProductItemBean[size];
        }
    };
}
