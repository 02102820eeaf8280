package com.dorrivik.base_libs.base;

/**
 * Callbacks every MVP view gets from its presenter around a request.
 */
public interface BaseView {
    /**
     * Called as a request starts. stopLoading() ends it.
     */
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
