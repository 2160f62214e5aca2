/*
 * Data holder for one popup menu row: an icon resource id and a label. The text-only constructor
 * leaves iconRes at 0, which PopupMenuAdapter passes to setImageResource unchanged.
 */
package com.lanvilor.tao.community.usercenter.custom.b;

public class MenuItem2 {

    private int iconRes;
    private String text;

    public MenuItem2() {
    }

    public MenuItem2(String text){
        this.text=text;
    }

    public MenuItem2(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
