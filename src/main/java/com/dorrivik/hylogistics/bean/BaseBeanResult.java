package com.dorrivik.hylogistics.bean;

import java.util.List;

/**
 * Reply of every server call: result "0" means success, resultNote is the message to show. The
 * same class carries the list pages, the detail object, the user info and the public parameters,
 * so only the fields of the command that was called are filled.
 */
public class BaseBeanResult {
    private String result;
    private String resultNote;
    /**
     * Number of pages of the list; 0 when the reply has no list.
     */
    private int totalPage;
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

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public void setResultNote(String resultNote) {
        this.resultNote = resultNote;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<DataList> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataList> dataList) {
        this.dataList = dataList;
    }

    public ServiceDetail getObject() {
        return object;
    }

    public void setObject(ServiceDetail object) {
        this.object = object;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getIsIdentify() {
        return isIdentify;
    }

    public void setIsIdentify(String isIdentify) {
        this.isIdentify = isIdentify;
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = identifyType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public DriverBean getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    public ShipperBean getShipperInfo() {
        return shipperInfo;
    }

    public void setShipperInfo(ShipperBean shipperInfo) {
        this.shipperInfo = shipperInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWxServiceUrl() {
        return wxServiceUrl;
    }

    public void setWxServiceUrl(String wxServiceUrl) {
        this.wxServiceUrl = wxServiceUrl;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getAboutUrl() {
        return aboutUrl;
    }

    public void setAboutUrl(String aboutUrl) {
        this.aboutUrl = aboutUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
