/*
 * Carries the details of one listing in a single flat object: route and bidding data, goods and
 * vehicle data, order and waybill data, published service text, and contact fields. Every value is
 * held as a String, including prices and times, so any parsing or comparison is left to the
 * caller. The accessors read and write the fields directly without validation, and unset fields
 * stay null. A screen that shows one kind of listing therefore sees nulls for the groups it does
 * not use.
 */
package com.dorrivik.hylogistics.bean;

import java.util.List;

public class ServiceDetail {
    /**
     * Route and bidding fields; biddingPrice and myBiddingPrice are two separate values with their
     * own accessors, and no setter fills one from the other.
     */
    private String startPos;
    private String endPos;
    private String biddingPrice;
    private String biddingStatus;
    private String loadingTime;
    private String myBiddingPrice;
    private String biddingStart;
    private String biddingEnd;
    private String type;
    /**
     * userCarType is stored apart from carType below, and setting one never updates the other.
     */
    private String  userCarType;

    /**
     * Goods, vehicle, payment and order fields; each setter touches only its own field, so none of
     * these values is derived from another.
     */
    private String carType;
    private String carLength;
    private String goodsBulk;
    private String goodsType;
    private String goodsWeight;
    private String arrive;
    private String payType;
    private String departure;
    private String remark;
    private String bond;
    private String status;
    private String orderNum;
    private String carNum;
    private String identify;
    private String driver;
    private String waybillId;

    /**
     * serviceName, serviceContent and publishPhone share their names with parts of the
     * publishService form; the identifiers, publisher name and time sit alongside them.
     */
    private String serviceId;
    private String serviceName;
    private String serviceContent;
    private String publishUserName;
    private String publishTime;
    private String publishPhone;
    private String publishUid;

    private String sysUser;
    private String sysPhone;
    /**
     * imgList is kept as the very list reference passed in, so changes a caller makes to the
     * returned list are seen through this object.
     */
    private List<String> imgList;
    private String turnoverCar;
    private String turnoverTime;
    private String turnoverPrice;
    /**
     * ordernum and goodsbulk are lower-case twins of orderNum and goodsBulk, each with its own
     * field and accessors, so a value set through one spelling is not visible through the other.
     */
    private String ordernum;
    private String goodsbulk;

    /**
     * Reads the lower-case goodsbulk, not goodsBulk.
     */
    public String getGoodsbulk() {
        return goodsbulk;
    }

    public void setGoodsbulk(String goodsbulk) {
        this.goodsbulk = goodsbulk;
    }

    /**
     * Camel-case orderNum; getOrdernum further down reads a different field.
     */
    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBiddingStatus() {
        return biddingStatus;
    }

    public void setBiddingStatus(String biddingStatus) {
        this.biddingStatus = biddingStatus;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBiddingPrice() {
        return biddingPrice;
    }

    public void setBiddingPrice(String biddingPrice) {
        this.biddingPrice = biddingPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    /**
     * Camel-case goodsBulk, distinct from goodsbulk at the top of the accessors.
     */
    public String getGoodsBulk() {
        return goodsBulk;
    }

    public void setGoodsBulk(String goodsBulk) {
        this.goodsBulk = goodsBulk;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getArrive() {
        return arrive;
    }

    public void setArrive(String arrive) {
        this.arrive = arrive;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getUserCarType() {
        return userCarType;
    }

    public void setUserCarType(String userCarType) {
        this.userCarType = userCarType;
    }

    public String getBiddingStart() {
        return biddingStart;
    }

    public void setBiddingStart(String biddingStart) {
        this.biddingStart = biddingStart;
    }

    public String getBiddingEnd() {
        return biddingEnd;
    }

    public void setBiddingEnd(String biddingEnd) {
        this.biddingEnd = biddingEnd;
    }

    public String getMyBiddingPrice() {
        return myBiddingPrice;
    }

    public void setMyBiddingPrice(String myBiddingPrice) {
        this.myBiddingPrice = myBiddingPrice;
    }

    /**
     * turnoverCar, turnoverTime and turnoverPrice are set one by one, and none is copied from the
     * bidding fields.
     */
    public String getTurnoverCar() {
        return turnoverCar;
    }

    public void setTurnoverCar(String turnoverCar) {
        this.turnoverCar = turnoverCar;
    }

    public String getStartPos() {
        return startPos;
    }

    public void setStartPos(String startPos) {
        this.startPos = startPos;
    }

    public String getEndPos() {
        return endPos;
    }

    public void setEndPos(String endPos) {
        this.endPos = endPos;
    }

    public String getTurnoverTime() {
        return turnoverTime;
    }

    public void setTurnoverTime(String turnoverTime) {
        this.turnoverTime = turnoverTime;
    }

    public String getTurnoverPrice() {
        return turnoverPrice;
    }

    public void setTurnoverPrice(String turnoverPrice) {
        this.turnoverPrice = turnoverPrice;
    }

    public String getSysUser() {
        return sysUser;
    }

    public void setSysUser(String sysUser) {
        this.sysUser = sysUser;
    }

    /**
     * sysUser and sysPhone are separate from the publisher contact fields, and each accessor pair
     * reads or writes only its own field.
     */
    public String getSysPhone() {
        return sysPhone;
    }

    public void setSysPhone(String sysPhone) {
        this.sysPhone = sysPhone;
    }

    /**
     * Lower-case ordernum, separate from getOrderNum near the top.
     */
    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    /**
     * Returns the stored list as it is, or null if it was never set; no empty list is created
     * here.
     */
    public List<String> getImgList() {
        return imgList;
    }

    /**
     * Stores the caller's list itself rather than a copy.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishPhone() {
        return publishPhone;
    }

    public void setPublishPhone(String publishPhone) {
        this.publishPhone = publishPhone;
    }

    /**
     * publishUid is held apart from publishUserName and publishPhone, and changing one leaves the
     * others as they were.
     */
    public String getPublishUid() {
        return publishUid;
    }

    public void setPublishUid(String publishUid) {
        this.publishUid = publishUid;
    }
}
