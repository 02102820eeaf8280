/*
 * Holds the base address that the relative endpoint paths are resolved against.
 */
package com.dorrivik.hylogistics.api;

public class Url {
    /**
     * Base_Url:服务器BASE地址
     */
    public static final String BASE_URL = "https://logistics-server.example/api/";
}
