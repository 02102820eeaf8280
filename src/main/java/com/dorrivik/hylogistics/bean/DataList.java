/*
 * Holds one row of whatever list the server returns, filled by Gson from the dataList array of a
 * BaseBeanResult. Every field is a String or a list, ids, amounts and flags included, so callers
 * parse or compare text themselves. Most fields have only a getter; a row is read by the adapter
 * or screen showing that list, as MyPublishAdapter reads serviceName, serviceContent and
 * publishTime.
 */
package com.dorrivik.hylogistics.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a list reply (waybills, services, gifts, cards, addresses, catalogues ...). Like
 * BaseBeanResult it holds the fields of every list, and only those of the list read are filled.
 * Serializable so a row can be passed in an Intent.
 */
public class DataList implements Serializable {
    /**
     * Same key name as the request field waybillId, so a value read here can be set on a
     * BaseRequestBean as it is.
     */
    private String waybillId;
    /**
     * Meaning depends on the list; in the bidding list "0" ended, "1" not started, "2" bidding.
     */
    private String status;
    /**
     * startPos, endPos and their Detail fields are keys of their own, apart from departure and
     * arrive; a reply fills whichever names it sends.
     */
    private String startPos;
    private String startPosDetail;
    private String endPos;
    private String endPosDetail;
    private String departure;
    private String arrive;
    /**
     * A key of its own, apart from carType, which in the car catalogue carries the group code.
     */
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
    /**
     * BaseRequestBean has no fields with these two names; a request sends the car choice through
     * carInfoId, carLength and carType.
     */
    private String carLengthId;
    private String carTypeId;
    private String otherId;
    private String goodsTypeId;
    private String goodsTypeName;
    /**
     * In a car catalogue row, the choices of the group given by carType, each an id and a name.
     */
    private List<CarTypeList> carTypeList;
    /**
     * Group of the other-info catalogue: "0" loading method, "1" payment, "2" remark.
     */
    private String otherType;
    /**
     * In an other-info row, the choices of the group given by otherType, each an id and its text.
     */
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
    /**
     * Amount as text; in the money detail, flag tells whether it is income or expense.
     */
    private String money;
    /**
     * Money detail: "1" income, otherwise expense.
     */
    private String flag;
    /**
     * cardId has the same key name as the request field cardId; cardNum and bankName are separate
     * fields.
     */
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
    /**
     * Kept as text like every flag here, so its values are compared as strings, not read as a
     * boolean.
     */
    private String isdefault;

    public String getWaybillId() {
        return waybillId;
    }

    public String getStatus() {
        return status;
    }

    public String getStartPos() {
        return startPos;
    }

    public String getStartPosDetail() {
        return startPosDetail;
    }

    public String getEndPos() {
        return endPos;
    }

    public String getEndPosDetail() {
        return endPosDetail;
    }

    public String getDeparture() {
        return departure;
    }

    public String getArrive() {
        return arrive;
    }

    public String getUserCarType() {
        return userCarType;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getCarType() {
        return carType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getGoodsBulk() {
        return goodsBulk;
    }

    public String getGoodsbulk() {
        return goodsbulk;
    }

    public String getPayType() {
        return payType;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public String getBiddingPrice() {
        return biddingPrice;
    }

    public String getBiddingStart() {
        return biddingStart;
    }

    public String getBiddingEnd() {
        return biddingEnd;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getCarInfoId() {
        return carInfoId;
    }

    /**
     * carInfoId, otherId and goodsTypeId are the only fields with setters; every other field is
     * set only by deserialisation.
     */
    public void setCarInfoId(String carInfoId) {
        this.carInfoId = carInfoId;
    }

    public String getCarLengthId() {
        return carLengthId;
    }

    public String getCarTypeId() {
        return carTypeId;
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

    public List<CarTypeList> getCarTypeList() {
        return carTypeList;
    }

    public String getOtherType() {
        return otherType;
    }

    public List<OtherInfo> getOtherList() {
        return otherList;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public String getPublishPhone() {
        return publishPhone;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public String getGetType() {
        return getType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getOrderNum() {
        return orderNum;
    }

    /**
     * Returns the lower-case key's value, which is null when the reply used orderNum.
     */
    public String getOrdernum() {
        return ordernum;
    }

    public String getTime() {
        return time;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getMoney() {
        return money;
    }

    public String getFlag() {
        return flag;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getBankName() {
        return bankName;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getUsername() {
        return username;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getIsdefault() {
        return isdefault;
    }
}
