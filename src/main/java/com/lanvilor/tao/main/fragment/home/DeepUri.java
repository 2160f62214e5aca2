/*
 * Parcelable holder for a single url string so it can be put into an Intent or Bundle.
 * writeToParcel writes only url and the Parcel constructor reads it back in the same order, so the
 * two must change together if fields are added.
 */
package com.lanvilor.tao.main.fragment.home;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class DeepUri implements Parcelable {
    /**
     * A null url survives parceling, since Parcel.writeString and readString both handle null.
     */
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public DeepUri() {
    }

    public DeepUri(String url){
        this.url = url;
    }

    protected DeepUri(Parcel in) {
        this.url = in.readString();
    }

    public static final Creator<DeepUri> CREATOR = new Creator<DeepUri>() {
        @Override
        public DeepUri createFromParcel(Parcel source) {
            return new DeepUri(source);
        }

        @Override
        public DeepUri[] newArray(int size) {
            return new DeepUri[size];
        }
    };
}
