package com.dorrivik.hylogistics.bean;

import java.util.List;

/**
 * A city of assets/province.json with its districts.
 */
public class City {
    /**
     * districtList is null, not empty, when the key is missing.
     */
    private String city;
    private List<District> districtList;

    public String getCity() {
        return city;
    }

    public List<District> getDistrictList() {
        return districtList;
    }
}
