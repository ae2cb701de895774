/*
 * A serializable, read-only record of one stored file: id, type, image and resource urls, path,
 * width and size. It has no setters or constructor arguments, so outside code cannot assign the
 * fields directly.
 */
package com.zw.petwise.beans.response;

import java.io.Serializable;

public class AliImageBean implements Serializable {

    /**
     * id is a boxed Long and can be null, while the numeric fields default to 0.
     */
    private Long id;
    private int fileType;
    private String imageUrl;
    private String resUrl;
    private String filePath;
    private long fileWidth;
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

    public String getFilePath() {
        return filePath;
    }

    public long getFileWidth() {
        return fileWidth;
    }

    public long getFileSize() {
        return fileSize;
    }
}
