/*
 * Wraps a city name given at construction; the class has no setter.
 */
package com.zw.petwise.beans.other;

public class CityBean {

    private String cityName;

    public CityBean(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
