/*
 * Holds a QR code payload as a type string plus an OtherParams object, with public fields and
 * matching getters and setters.
 */
package com.sylefen.saas_reconfiguration.commonUtils.zxing.bean;

/**
 * 二维码内容：类型与参数
 */
public class QrCodeVo {

    public String type;
    public OtherParams params;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public OtherParams getParams() {
        return params;
    }

    public void setParams(OtherParams params) {
        this.params = params;
    }
}
