package com.dorrivik.hylogistics.bean;

import java.util.List;

/**
 * Reply of every server call: result "0" means success, resultNote is the message to show. The
 * same class carries the list pages, the detail object, the user info and the public parameters,
 * so only the fields of the command that was called are filled.
 */
public class BaseBeanResult {
    /**
     * The result is text: success is the string "0", so compare it with equals, not as a number.
     */
    private String result;
    private String resultNote;
    /**
     * Number of pages of the list; 0 when the reply has no list.
     */
    private int totalPage;
    /**
     * When the reply has no dataList key, Gson leaves this null, not empty.
     */
    private List<DataList> dataList;
    private ServiceDetail object;
    private String userIcon;
    private String userPhone;
    /**
     * "0" not verified, "1" verified, "2" under review, "3" review failed.
     */
    private String isIdentify;
    /**
     * "1" shipper, "0" driver.
     */
    private String identifyType;
    /**
     * The amount comes as text and has to be parsed before any arithmetic.
     */
    private String money;
    private DriverBean driverInfo;
    private ShipperBean shipperInfo;
    private String uid;
    /**
     * Login reply: "0" not verified, "1" shipper, "2" driver.
     */
    private String type;
    private String wxServiceUrl;
    private String servicePhone;
    private String serviceTime;
    private String aboutUrl;
    private String shareUrl;
    private String orderNum;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataList> getDataList() {
        return dataList;
    }

    public ServiceDetail getObject() {
        return object;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getIsIdentify() {
        return isIdentify;
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public String getMoney() {
        return money;
    }

    public DriverBean getDriverInfo() {
        return driverInfo;
    }

    public ShipperBean getShipperInfo() {
        return shipperInfo;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The coding differs from identifyType: here "1" is shipper and "2" is driver, while there "0"
     * is driver.
     */
    public String getType() {
        return type;
    }

    public String getWxServiceUrl() {
        return wxServiceUrl;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getAboutUrl() {
        return aboutUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getOrderNum() {
        return orderNum;
    }
}
