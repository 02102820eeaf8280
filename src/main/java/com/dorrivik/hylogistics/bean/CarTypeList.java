package com.dorrivik.hylogistics.bean;

/**
 * One choice of the car catalogue (use type, length or car type): id and its name.
 */
public class CarTypeList {
    /**
     * Filled only from a reply, because the class has no setters.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
