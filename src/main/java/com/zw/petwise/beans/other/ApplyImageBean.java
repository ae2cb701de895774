/*
 * Mutable holder for one image entry: a url, a file id, a flag for whether it is new, and a local
 * file path.
 */
package com.zw.petwise.beans.other;

public class ApplyImageBean {

    private String url;
    /**
     * fileId is a boxed Long, so it stays null until set.
     */
    private Long fileId;
    /**
     * The flag uses the isNew()/setNew() boolean accessor naming.
     */
    private boolean isNew;
    private String sortFilePath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getSortFilePath() {
        return sortFilePath;
    }

    public void setSortFilePath(String sortFilePath) {
        this.sortFilePath = sortFilePath;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
