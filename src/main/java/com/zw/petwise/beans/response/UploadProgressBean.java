/*
 * Carries an upload's progress as a single int that callers can only read.
 */
package com.zw.petwise.beans.response;

public class UploadProgressBean {

    private int progress;

    public int getProgress() {
        return progress;
    }
}
