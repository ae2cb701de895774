package com.zw.petwise.beans.other;

public class CityBean {

    private String cityName;

    public String getCityName() {
        return cityName;
    }
}
