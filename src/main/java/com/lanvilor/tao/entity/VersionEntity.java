/*
 * Holds the newest-version reply: an int versionCode and three strings for the name, description
 * and path, each set and read through plain accessors.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

/**
 * Reply of checkVerison: the newest version.
 */
@Keep
public class VersionEntity {
    /**
     * An int, so it reads 0 when the reply leaves it out; the strings read null instead.
     */
    private int versionCode;
    private String versionName;
    private String versionDesc;
    private String versionPath;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getVersionPath() {
        return versionPath;
    }

    public void setVersionPath(String versionPath) {
        this.versionPath = versionPath;
    }
}
