/*
 * Holds a payment result's status, error code, message and detail, all fixed at construction.
 */
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

/**
 * Stand-in for the BeeCloud payment SDK's payment result, which cannot be had here.
 */
public class BCPayResult implements BCResult {
    public static final String RESULT_FAIL = "FAIL";
    public static final int APP_INTERNAL_ERR_CODE = -12;

    private final String result;
    private final Integer errCode;
    private final String errMsg;
    private final String detailInfo;

    public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo) {
        this.result = result;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
    }

    public String getResult() {
        return result;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }
}
