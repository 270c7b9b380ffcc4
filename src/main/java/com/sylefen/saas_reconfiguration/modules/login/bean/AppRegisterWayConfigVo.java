/*
 * One registration method configured for an organisation, with a code and a display name held in
 * public fields that also have accessors. Both are null until set.
 */
package com.sylefen.saas_reconfiguration.modules.login.bean;

import java.io.Serializable;

/**
 * 注册方式配置 of an organisation.
 */
public class AppRegisterWayConfigVo implements Serializable {

    public String registerWayCode;  // 注册方式编码
    public String registerWayName;  // 注册方式名称

    public AppRegisterWayConfigVo() {
    }

    public String getRegisterWayCode() {
        return registerWayCode;
    }

    public void setRegisterWayCode(String registerWayCode) {
        this.registerWayCode = registerWayCode;
    }

    public String getRegisterWayName() {
        return registerWayName;
    }

    public void setRegisterWayName(String registerWayName) {
        this.registerWayName = registerWayName;
    }
}
