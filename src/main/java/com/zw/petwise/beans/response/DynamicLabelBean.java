/*
 * A label with an id and a name, plus a select flag, the only field with a setter, so it can be
 * toggled in place.
 */
package com.zw.petwise.beans.response;

public class DynamicLabelBean {

    private Long id;
    private String labelName;
    private boolean select;

    public Long getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
