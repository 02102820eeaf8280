/*
 * Collects the parameters of one server call: a model creates it, sets cmd and the fields that
 * operation uses, and passes gson.toJson of it to the Api service, as ServiceModel does with cmd
 * "getCategory". Every field is a String, page numbers and amounts included, and the class has
 * only setters, so its content is read only through serialisation.
 */
package com.dorrivik.hylogistics.bean;

/**
 * Request sent as JSON in the "json" parameter; cmd names the server operation and only the
 * fields set for it are serialised.
 */
public class BaseRequestBean {
    /**
     * Every request sets cmd; with Gson's default naming the field names are the JSON keys, so
     * renaming a field here changes the key the server receives.
     */
    private String cmd;
    private String uid;
    private String phone;
    private String password;
    /**
     * Page number as text; list replies report their page count in BaseBeanResult.totalPage.
     */
    private String nowPage;
    private String type;
    private String city;
    private String city1;
    private String waybillId;
    private String money;
    private String payPwd;
    private String cash;
    private String cardId;
    private String zfbAccount;
    private String relaName;
    private String userPhone;
    /**
     * userName with a capital N; list rows come back with the key username instead.
     */
    private String userName;
    private String address;
    private String addressId;
    private String isdefault;
    /**
     * A field, not a getter; Gson reads fields, which is why its setter is named setGetType.
     */
    private String getType;
    private String giftId;
    private String serviceId;
    private String categoryId;
    private String startPos;
    private String endPos;
    private String startDetailPos;
    /**
     * Request keys put Detail before Pos (startDetailPos), while DataList rows use startPosDetail
     * and endPosDetail.
     */
    private String endDetailPos;
    private String carInfoId;
    private String carLength;
    private String carType;
    private String otherId;
    private String goodsTypeId;
    private String goodsWeight;
    /**
     * All lower case; DataList keeps this key and goodsBulk as two separate fields.
     */
    private String goodsbulk;
    private String goodsFee;
    private String loadingTime;
    private String loadingId;
    private String flag;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNowPage(String nowPage) {
        this.nowPage = nowPage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity1(String city1) {
        this.city1 = city1;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setZfbAccount(String zfbAccount) {
        this.zfbAccount = zfbAccount;
    }

    public void setRelaName(String relaName) {
        this.relaName = relaName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setStartPos(String startPos) {
        this.startPos = startPos;
    }

    public void setEndPos(String endPos) {
        this.endPos = endPos;
    }

    public void setStartDetailPos(String startDetailPos) {
        this.startDetailPos = startDetailPos;
    }

    public void setEndDetailPos(String endDetailPos) {
        this.endDetailPos = endDetailPos;
    }

    public void setCarInfoId(String carInfoId) {
        this.carInfoId = carInfoId;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setGoodsbulk(String goodsbulk) {
        this.goodsbulk = goodsbulk;
    }

    public void setGoodsFee(String goodsFee) {
        this.goodsFee = goodsFee;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public void setLoadingId(String loadingId) {
        this.loadingId = loadingId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
