/*
 * Key and value pair of the app configuration, used as the attribute entry at module, page and
 * item level. The fields are public, so they can be read or set directly as well as through the
 * accessors.
 */
package com.sylefen.saas_reconfiguration.modules.base.bean;

/**
 * 应用属性配置：属性编码与取值
 */
public class AppAttributeConfigVo {

    public String attrCode;
    public String attrValue;

    public String getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }
}
