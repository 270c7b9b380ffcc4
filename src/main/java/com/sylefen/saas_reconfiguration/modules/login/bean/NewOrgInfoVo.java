/*
 * Serializable record of basic organization details (id, code, name, logo and the name and icon of
 * a coin), carried inside AppSpecialConfigVo through its newOrgInfoVo field. Each getter and
 * setter only reads or assigns its public field.
 */
package com.sylefen.saas_reconfiguration.modules.login.bean;

import java.io.Serializable;

/**
 * 组织基础信息
 */
public class NewOrgInfoVo implements Serializable {

    /**
     * A primitive long, so an organization with no id reads as 0, while the String fields below
     * read as null when unset.
     */
    public long   orgId; //组织ID

    public String code; //组织编号

    public String name; //组织名称

    public String logoUrl; //组织LOGO

    public String coinName; // 学币名称

    public String coinIcon; // 学币图标

    public long getOrgId() {
        return orgId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getCoinIcon() {
        return coinIcon;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setCoinIcon(String coinIcon) {
        this.coinIcon = coinIcon;
    }
}
