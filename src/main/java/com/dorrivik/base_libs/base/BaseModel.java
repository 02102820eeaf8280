package com.dorrivik.base_libs.base;

import com.google.gson.Gson;

/**
 * Marker for the models of the MVP screens; models serialise their request beans with the shared
 * {@link #gson}.
 */
public interface BaseModel {
    /**
     * Interface fields are static and final, so every model shares this one instance.
     */
    Gson gson = new Gson();
}
