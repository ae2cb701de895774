// Stand-in for PictureSelector (not served by any registry here): only the members this app calls.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String compressPath;
    private final String androidQToPath;

    public LocalMedia(String path, String compressPath, String androidQToPath) {
        this.path = path;
        this.compressPath = compressPath;
        this.androidQToPath = androidQToPath;
    }

    /** The picked item: a content URI string, or a file path. */
    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    /** A copy of the picked item in the app's cache (isAndroidQTransform). */
    public String getAndroidQToPath() {
        return androidQToPath;
    }

    /** The system picker does not crop, so there is no cut file. */
    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
