/*
 * One login method configured for an organisation, with a code and a display name held in public
 * fields that also have accessors. Both are null until set.
 */
package com.sylefen.saas_reconfiguration.modules.login.bean;

import java.io.Serializable;

/**
 * 登录方式配置 of an organisation.
 */
public class AppLoginWayConfigVo implements Serializable {

    public String loginWayCode;  // 登录方式编码
    public String loginWayName;  // 登录方式名称

    public AppLoginWayConfigVo() {
    }

    public String getLoginWayCode() {
        return loginWayCode;
    }

    public void setLoginWayCode(String loginWayCode) {
        this.loginWayCode = loginWayCode;
    }

    public String getLoginWayName() {
        return loginWayName;
    }

    public void setLoginWayName(String loginWayName) {
        this.loginWayName = loginWayName;
    }
}
