/*
 * Parcelable wrapper for a single image url, so lists of these can travel in an intent extra.
 */
package com.zw.petwise.custom.preview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a preview: its url.
 */
public class ZWImageViewInfo implements Parcelable {

    private String url;

    public ZWImageViewInfo(String url) {
        this.url = url;
    }

    protected ZWImageViewInfo(Parcel in) {
        // Reads fields in the same order writeToParcel writes them; any new field must be added at
        // the same place on both sides.
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild each item when getParcelableArrayListExtra unpacks the
     * list.
     */
    public static final Creator<ZWImageViewInfo> CREATOR = new Creator<ZWImageViewInfo>() {
        @Override
        public ZWImageViewInfo createFromParcel(Parcel in) {
            return new ZWImageViewInfo(in);
        }

        @Override
        public ZWImageViewInfo[] newArray(int size) {
            return new ZWImageViewInfo[size];
        }
    };
}
