/*
 * A read-only upload result holding a file id, a source string and a file path.
 */
package com.zw.petwise.beans.response;

public class UploadFileBean {

    private Long fileId;
    private String src;
    private String filePath;

    public Long getFileId() {
        return fileId;
    }

    public String getSrc() {
        return src;
    }

    public String getFilePath() {
        return filePath;
    }
}
