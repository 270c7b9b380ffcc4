/*
 * Holds one certificate entry: its name and a thumbnail URL, both plain strings with getters and
 * setters. The URL is stored as given, so loading the image and handling a null or empty value
 * fall to the caller.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 用户证书.
 */
public class UserCertificateVo implements Serializable {

    public String certificateName;
    public String thumbUrl;  // 证书缩略图

    public UserCertificateVo() {
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
