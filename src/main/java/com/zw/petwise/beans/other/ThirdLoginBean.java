/*
 * A serializable, mutable holder for an external account's uid, name, image and gender, all kept
 * as strings. Every field has a plain getter and setter and nothing is checked.
 */
package com.zw.petwise.beans.other;

import java.io.Serializable;

public class ThirdLoginBean implements Serializable {

    private String uid;
    private String name;
    private String img;
    /**
     * gender is a free-form string; no set of values is enforced.
     */
    private String gender;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
