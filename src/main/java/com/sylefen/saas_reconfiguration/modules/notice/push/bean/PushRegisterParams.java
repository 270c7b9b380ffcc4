/*
 * Collects the values sent when registering the device for push: platform, push id, vendor code,
 * spi app key, id and SDK version, and the OS and app versions with the build number. It is a
 * plain serializable bean whose setters store values as given and check nothing.
 */
package com.sylefen.saas_reconfiguration.modules.notice.push.bean;

import java.io.Serializable;

/**
 * Body of the push registration request: the device's push id and vendor.
 */
public class PushRegisterParams implements Serializable {

    private String platform;
    /**
     * regId is the device's push id; the bean does not check that it is present, so an unset value
     * stays null.
     */
    private String regId;
    private String spiVendorCode;
    private String spiAppKey;
    /**
     * Every field is a String, including the version and build values, so numbers are carried in
     * whatever text form the caller sets.
     */
    private String spiSDKVersion;
    private String spiAppId;
    private String deviceOSVersion;
    private String appVersion;
    /**
     * appBuildNo is kept apart from appVersion; setting one leaves the other unchanged.
     */
    private String appBuildNo;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getSpiVendorCode() {
        return spiVendorCode;
    }

    public void setSpiVendorCode(String spiVendorCode) {
        this.spiVendorCode = spiVendorCode;
    }

    public String getSpiAppKey() {
        return spiAppKey;
    }

    public void setSpiAppKey(String spiAppKey) {
        this.spiAppKey = spiAppKey;
    }

    public String getSpiSDKVersion() {
        return spiSDKVersion;
    }

    public void setSpiSDKVersion(String spiSDKVersion) {
        this.spiSDKVersion = spiSDKVersion;
    }

    public String getSpiAppId() {
        return spiAppId;
    }

    public void setSpiAppId(String spiAppId) {
        this.spiAppId = spiAppId;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppBuildNo() {
        return appBuildNo;
    }

    public void setAppBuildNo(String appBuildNo) {
        this.appBuildNo = appBuildNo;
    }
}
