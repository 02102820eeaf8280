package com.dorrivik.hylogistics.bean;

/**
 * One choice of the other-info catalogue (loading method, payment, remark): id and its text.
 */
public class OtherInfo {
    /**
     * The group a choice belongs to is given by otherType of the DataList row that holds it.
     */
    private String id;
    private String data;

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }
}
