package com.dorrivik.hylogistics.bean;

/**
 * A district of assets/province.json.
 */
public class District {
    /**
     * Filled only from the asset by Gson, because there is no setter.
     */
    private String district;

    public String getDistrict() {
        return district;
    }
}
