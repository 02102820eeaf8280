package cn.beecloud;

/**
 * Stand-in for the BeeCloud payment SDK, which cannot be had here (billing is not rebuilt). It keeps
 * the app id and secret it is given and holds no key of its own.
 */
public class BeeCloud {
    static String appId;
    static String appSecret;

    public static void setAppIdAndSecret(String appId, String appSecret) {
        BeeCloud.appId = appId;
        BeeCloud.appSecret = appSecret;
    }
}
