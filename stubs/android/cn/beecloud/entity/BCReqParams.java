package cn.beecloud.entity;

/**
 * Stand-in for the BeeCloud payment SDK's request parameters, which cannot be had here: the payment
 * channels the app asks for.
 */
public class BCReqParams {
    public enum BCChannelTypes {
        WX_APP,
        ALI_APP
    }
}
