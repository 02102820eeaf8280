/*
 * Holds a shipper's identity record through getters and setters with no checks, and each field
 * stays null until it is set. The names match the shipperIdentify form parts, but both photo
 * fields are stored as strings rather than file parts.
 */
package com.dorrivik.hylogistics.bean;

public class ShipperBean {
    private String relaName;
    private String identifyNum;
    private String userPhoto;
    private String identifyPhoto;

    public String getRelaName() {
        return relaName;
    }

    public void setRelaName(String relaName) {
        this.relaName = relaName;
    }

    public String getIdentifyNum() {
        return identifyNum;
    }

    public void setIdentifyNum(String identifyNum) {
        this.identifyNum = identifyNum;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getIdentifyPhoto() {
        return identifyPhoto;
    }

    public void setIdentifyPhoto(String identifyPhoto) {
        this.identifyPhoto = identifyPhoto;
    }
}
