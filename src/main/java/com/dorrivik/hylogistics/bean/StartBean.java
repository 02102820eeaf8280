package com.dorrivik.hylogistics.bean;

/**
 * Reply of "getStart": object is the address of the start page image.
 */
public class StartBean {
    /**
     * Unlike BaseBeanResult, whose object is a ServiceDetail, object here is a plain string.
     */
    private String result;
    private String object;

    public String getResult() {
        return result;
    }

    public String getObject() {
        return object;
    }
}
