/*
 * Request body pairing one animal id with a list of ids packed into a single string.
 */
package com.zw.petwise.beans.request;

public class RequestLabeGoodBean {

    private Long animalId;
    /**
     * Kept as one string; nothing here splits it or checks its format.
     */
    private String ids;

    public Long getAnimalId() {
        return animalId;
    }

    public void setAnimalId(Long animalId) {
        this.animalId = animalId;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
