package cn.beecloud;

/**
 * Stand-in for the BeeCloud payment SDK, which cannot be had here (billing is not rebuilt). It takes
 * the app id and secret and holds no key of its own.
 */
public class BeeCloud {
    public static void setAppIdAndSecret(String appId, String appSecret) {
    }
}
