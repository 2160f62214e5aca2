/*
 * Data holder for a first-level category and its nested second- and third-level categories, read
 * by the category screens. CateAll keeps the first-level id and name and a list of
 * SecondCatesBean, and each of those keeps its own id, name and list of ThirdCatesBean. Only
 * ThirdCatesBean is Parcelable: it writes id, name and cover in that order and reads them back in
 * the same order.
 */
package com.lanvilor.tao.home.cate.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.List;

@Keep
public class CateAll {

    private long firstId;
    private String firstName;
    /**
     * This field is null until set; CateContentAdapter.setData maps a null list to an empty one.
     */
    private List<SecondCatesBean> secondCates;

    public long getFirstId() {
        return firstId;
    }

    public void setFirstId(long firstId) {
        this.firstId = firstId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public List<SecondCatesBean> getSecondCates() {
        return secondCates;
    }

    public void setSecondCates(List<SecondCatesBean> secondCates) {
        this.secondCates = secondCates;
    }

    public static class SecondCatesBean {

        private long secondId;
        private String secondName;
        /**
         * This field is null until set; CateContentAdapter reads its size without a check.
         */
        private List<ThirdCatesBean> thirdCates;

        public long getSecondId() {
            return secondId;
        }

        public void setSecondId(long secondId) {
            this.secondId = secondId;
        }

        public String getSecondName() {
            return secondName;
        }

        public void setSecondName(String secondName) {
            this.secondName = secondName;
        }

        public List<ThirdCatesBean> getThirdCates() {
            return thirdCates;
        }

        public void setThirdCates(List<ThirdCatesBean> thirdCates) {
            this.thirdCates = thirdCates;
        }

        public static class ThirdCatesBean implements Parcelable {

            private long thirdId;
            private String thirdName;

            public String getThirdCover() {
                return thirdCover;
            }

            public void setThirdCover(String thirdCover) {
                this.thirdCover = thirdCover;
            }

            private String thirdCover;

            public long getThirdId() {
                return thirdId;
            }

            public void setThirdId(long thirdId) {
                this.thirdId = thirdId;
            }

            public String getThirdName() {
                return thirdName;
            }

            public void setThirdName(String thirdName) {
                this.thirdName = thirdName;
            }

            @Override
            public int describeContents() {
                // Nothing in this object is a file descriptor, so no content flags are reported.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The field order here must match the Parcel constructor: the long id, then the
                // name, then the cover.
                dest.writeLong(this.thirdId);
                dest.writeString(this.thirdName);
                dest.writeString(this.thirdCover);
            }

            public ThirdCatesBean() {
            }

            /**
             * Reads in the same order that writeToParcel wrote. Changing the order on one side
             * only would read values into the wrong fields.
             */
            protected ThirdCatesBean(Parcel in) {
                this.thirdId = in.readLong();
                this.thirdName = in.readString();
                this.thirdCover = in.readString();
            }

            /**
             * CREATOR is the static field Android uses to rebuild ThirdCatesBean objects, and
             * arrays of them, from a Parcel.
             */
            public static final Creator<ThirdCatesBean> CREATOR = new Creator<ThirdCatesBean>() {
                @Override
                public ThirdCatesBean createFromParcel(Parcel source) {
                    return new ThirdCatesBean(source);
                }

                @Override
                public ThirdCatesBean[] newArray(int size) {
                    return new ThirdCatesBean[size];
                }
            };
        }
    }
}
