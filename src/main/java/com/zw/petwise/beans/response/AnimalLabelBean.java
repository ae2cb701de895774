/*
 * A serializable label with an id, a name and a like count. Only the select flag has a setter, so
 * selection can be toggled in place.
 */
package com.zw.petwise.beans.response;

import java.io.Serializable;

public class AnimalLabelBean implements Serializable {

    private Long id;
    private String labelName;
    private int likeNum;
    private boolean select;

    public Long getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
