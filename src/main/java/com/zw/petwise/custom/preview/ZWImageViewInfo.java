package com.zw.petwise.custom.preview;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a preview: its url and the on-screen bounds of the thumbnail it was opened from.
 */
public class ZWImageViewInfo implements Parcelable {

    private String url;
    private Rect bounds;

    public ZWImageViewInfo(String url) {
        this.url = url;
    }

    protected ZWImageViewInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public String getUrl() {
        return url;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
