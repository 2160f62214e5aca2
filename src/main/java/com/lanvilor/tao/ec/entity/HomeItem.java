/*
 * Wraps one entry of a home list as one of three kinds. The itemType code decides which of three
 * payload fields holds the object; the other two stay null.
 */
package com.lanvilor.tao.ec.entity;

public class HomeItem{
    public static final int ITEM_WARE = 1;
    public static final int ITEM_NEW = 2;
    public static final int ITEM_PURCHASE = 3;


    private int itemType;
    private HomeItemWare itemWare;
    private HomeItemNew itemNew;
    private HomeItemPurchase itemPurchase;


    /**
     * Casts the object into the field chosen by itemType; for example, HomeItem(ITEM_NEW, x)
     * stores x in itemNew. An unknown type leaves all three fields null, and an object of the
     * wrong class throws ClassCastException.
     */
    public HomeItem(int itemType, Object object) {
        this.itemType = itemType;
        switch (itemType){
            case ITEM_WARE:
                itemWare =(HomeItemWare) object;
                break;
            case ITEM_NEW:
                itemNew = (HomeItemNew)object;
                break;
            case ITEM_PURCHASE:
                itemPurchase = (HomeItemPurchase) object;
                break;
        }
    }

    public int getItemType() {
        return itemType;
    }

    public HomeItemWare getItemWare() {
        return itemWare;
    }

    /**
     * The setters never change itemType, so a caller can fill a field that getItemType does not
     * point to.
     */
    public void setItemWare(HomeItemWare itemWare) {
        this.itemWare = itemWare;
    }

    public HomeItemNew getItemNew() {
        return itemNew;
    }

    public void setItemNew(HomeItemNew itemNew) {
        this.itemNew = itemNew;
    }

    public HomeItemPurchase getItemPurchase() {
        return itemPurchase;
    }

    public void setItemPurchase(HomeItemPurchase itemPurchase) {
        this.itemPurchase = itemPurchase;
    }
}
