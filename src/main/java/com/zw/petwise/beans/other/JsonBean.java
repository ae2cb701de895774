package com.zw.petwise.beans.other;

public class JsonBean {

    private String name;

    public String getName() {
        return name;
    }
}
