/*
 * Holds a driver's identity and vehicle record, read and written only through paired getters and
 * setters with no checks, so every field stays null until it is set. The field names match the
 * text and photo part names of the driverIdentify request, but the photos are stored here as
 * strings.
 */
package com.dorrivik.hylogistics.bean;

public class DriverBean {
    private String relaName;
    private String identifyNum;
    private String driverCardPhoto;
    private String carCardPhoto;
    private String carCardType;
    private String carNum;
    private String carType;
    /**
     * carlength and carLength differ only in letter case, and each has its own accessor pair;
     * setting one leaves the other unchanged, so code must read the same spelling it writes.
     */
    private String carlength;
    private String carLength;
    private String carWeight;
    private String userPhoto;

    /**
     * Accessors for the lower-case carlength field, not for carLength further down.
     */
    public String getCarlength() {
        return carlength;
    }

    public void setCarlength(String carlength) {
        this.carlength = carlength;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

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

    public String getDriverCardPhoto() {
        return driverCardPhoto;
    }

    public void setDriverCardPhoto(String driverCardPhoto) {
        this.driverCardPhoto = driverCardPhoto;
    }

    public String getCarCardPhoto() {
        return carCardPhoto;
    }

    public void setCarCardPhoto(String carCardPhoto) {
        this.carCardPhoto = carCardPhoto;
    }

    public String getCarCardType() {
        return carCardType;
    }

    public void setCarCardType(String carCardType) {
        this.carCardType = carCardType;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * Returns the camel-case carLength, which is independent of getCarlength above.
     */
    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarWeight() {
        return carWeight;
    }

    public void setCarWeight(String carWeight) {
        this.carWeight = carWeight;
    }
}
