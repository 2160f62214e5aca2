package com.lanvilor.tao.home.imgsearch;

/**
 * Where a view starts its flight to the result screen, in its parent's pixels.
 */
class ViewLocation {
    private final float locationX;
    private final float locationY;

    ViewLocation(float locationX, float locationY) {
        this.locationX = locationX;
        this.locationY = locationY;
    }

    public float getLocationX() {
        return locationX;
    }

    public float getLocationY() {
        return locationY;
    }
}
