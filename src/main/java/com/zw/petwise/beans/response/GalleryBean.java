/*
 * A read-only file entry: id, type, image and resource urls, width, height and size. id is a boxed
 * Long that can be null; the numeric fields default to 0.
 */
package com.zw.petwise.beans.response;

public class GalleryBean {

    private Long id;
    private int fileType;
    private String imageUrl;
    private String resUrl;
    private long fileWidth;
    private long fileHeight;
    private long fileSize;

    public Long getId() {
        return id;
    }

    public int getFileType() {
        return fileType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getResUrl() {
        return resUrl;
    }

    public long getFileWidth() {
        return fileWidth;
    }

    public long getFileHeight() {
        return fileHeight;
    }

    public long getFileSize() {
        return fileSize;
    }
}
