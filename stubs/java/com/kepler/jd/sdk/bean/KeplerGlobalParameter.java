/*
 * Stand-in for the JD Kepler SDK (com.kepler.jd): the SDK-wide settings.
 */
package com.kepler.jd.sdk.bean;

public class KeplerGlobalParameter {
    private static final KeplerGlobalParameter SINGLETON = new KeplerGlobalParameter();
    private boolean openByH5Mode;

    public static KeplerGlobalParameter getSingleton() {
        return SINGLETON;
    }

    public void setIsOpenByH5Mode(boolean openByH5Mode) {
        this.openByH5Mode = openByH5Mode;
    }

    public boolean isOpenByH5Mode() {
        return openByH5Mode;
    }
}
