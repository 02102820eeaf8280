package com.dorrivik.base_libs.utils;

/**
 * Small string checks.
 */
public class ConstantsUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        // A string of spaces counts as not empty.
        return s == null || s.length() == 0;
    }
}
