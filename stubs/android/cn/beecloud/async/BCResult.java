package cn.beecloud.async;

/**
 * Stand-in for the BeeCloud payment SDK's result type, which cannot be had here.
 */
public interface BCResult {
}
