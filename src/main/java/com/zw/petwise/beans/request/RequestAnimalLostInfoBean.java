/*
 * Request body carrying one value, the id of a lost-animal record.
 */
package com.zw.petwise.beans.request;

public class RequestAnimalLostInfoBean {

    private Long lostId;

    public Long getLostId() {
        return lostId;
    }

    public void setLostId(Long lostId) {
        this.lostId = lostId;
    }
}
