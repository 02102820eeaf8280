package cn.beecloud.async;

/**
 * Stand-in for the BeeCloud payment SDK's callback, which cannot be had here: told the result of a
 * request.
 */
public interface BCCallback {
    void done(BCResult result);
}
