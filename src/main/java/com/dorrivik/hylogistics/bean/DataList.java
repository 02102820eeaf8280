package com.dorrivik.hylogistics.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a list reply (waybills, services, gifts, cards, addresses, catalogues ...). Like
 * BaseBeanResult it holds the fields of every list, and only those of the list read are filled.
 * Serializable so a row can be passed in an Intent.
 */
public class DataList implements Serializable {
    private String waybillId;
    /**
     * Meaning depends on the list; in the bidding list "0" ended, "1" not started, "2" bidding.
     */
    private String status;
    private String startPos;
    private String startPosDetail;
    private String endPos;
    private String endPosDetail;
    private String departure;
    private String arrive;
    private String userCarType;
    private String carLength;
    /**
     * In the car catalogue, the group: "0" use type, "1" length, "2" car type.
     */
    private String carType;
    private String goodsType;
    private String goodsWeight;
    private String goodsBulk;
    /**
     * Separate from goodsBulk; each is filled only from the key of its exact case.
     */
    private String goodsbulk;
    private String payType;
    private String type;
    private String remark;
    private String loadingTime;
    private String biddingPrice;
    /**
     * Milliseconds left until bidding starts (status "1"), as text.
     */
    private String biddingStart;
    /**
     * Milliseconds left until bidding ends (status "2"), as text.
     */
    private String biddingEnd;
    private String publishTime;
    private String phone;
    private String carInfoId;
    private String carLengthId;
    private String carTypeId;
    private String otherId;
    private String goodsTypeId;
    private String goodsTypeName;
    private List<CarTypeList> carTypeList;
    /**
     * Group of the other-info catalogue: "0" loading method, "1" payment, "2" remark.
     */
    private String otherType;
    private List<OtherInfo> otherList;
    private String serviceId;
    private String serviceName;
    private String serviceContent;
    private String publishUserName;
    private String publishPhone;
    private String categoryId;
    private String categoryName;
    private String giftId;
    private String giftTitle;
    private String giftContent;
    private String getType;
    private String shareUrl;
    private String orderNum;
    /**
     * Separate from orderNum; each is filled only from the key of its exact case.
     */
    private String ordernum;
    private String time;
    private String orderId;
    private String orderType;
    private String money;
    /**
     * Money detail: "1" income, otherwise expense.
     */
    private String flag;
    private String cardId;
    private String cardNum;
    private String bankName;
    private String activityImg;
    private String activityTitle;
    private String addressId;
    /**
     * Lower-case n, unlike the request field userName.
     */
    private String username;
    private String userPhone;
    private String city;
    private String address;
    private String isdefault;

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartPos() {
        return startPos;
    }

    public void setStartPos(String startPos) {
        this.startPos = startPos;
    }

    public String getStartPosDetail() {
        return startPosDetail;
    }

    public void setStartPosDetail(String startPosDetail) {
        this.startPosDetail = startPosDetail;
    }

    public String getEndPos() {
        return endPos;
    }

    public void setEndPos(String endPos) {
        this.endPos = endPos;
    }

    public String getEndPosDetail() {
        return endPosDetail;
    }

    public void setEndPosDetail(String endPosDetail) {
        this.endPosDetail = endPosDetail;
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

    public String getUserCarType() {
        return userCarType;
    }

    public void setUserCarType(String userCarType) {
        this.userCarType = userCarType;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsBulk() {
        return goodsBulk;
    }

    public void setGoodsBulk(String goodsBulk) {
        this.goodsBulk = goodsBulk;
    }

    public String getGoodsbulk() {
        return goodsbulk;
    }

    public void setGoodsbulk(String goodsbulk) {
        this.goodsbulk = goodsbulk;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getBiddingPrice() {
        return biddingPrice;
    }

    public void setBiddingPrice(String biddingPrice) {
        this.biddingPrice = biddingPrice;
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

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCarInfoId() {
        return carInfoId;
    }

    public void setCarInfoId(String carInfoId) {
        this.carInfoId = carInfoId;
    }

    public String getCarLengthId() {
        return carLengthId;
    }

    public void setCarLengthId(String carLengthId) {
        this.carLengthId = carLengthId;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public List<CarTypeList> getCarTypeList() {
        return carTypeList;
    }

    public void setCarTypeList(List<CarTypeList> carTypeList) {
        this.carTypeList = carTypeList;
    }

    public String getOtherType() {
        return otherType;
    }

    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }

    public List<OtherInfo> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<OtherInfo> otherList) {
        this.otherList = otherList;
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

    public String getPublishPhone() {
        return publishPhone;
    }

    public void setPublishPhone(String publishPhone) {
        this.publishPhone = publishPhone;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public String getGetType() {
        return getType;
    }

    public void setGetType(String getType) {
        this.getType = getType;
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

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }
}
