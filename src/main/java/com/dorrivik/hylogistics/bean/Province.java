package com.dorrivik.hylogistics.bean;

import java.util.List;

/**
 * A province of assets/province.json with its cities.
 */
public class Province {
    /**
     * cityList is null, not empty, when the key is missing.
     */
    private String province;
    private List<City> cityList;

    public String getProvince() {
        return province;
    }

    public List<City> getCityList() {
        return cityList;
    }
}
