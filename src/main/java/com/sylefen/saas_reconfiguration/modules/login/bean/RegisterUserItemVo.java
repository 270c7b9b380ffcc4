/*
 * Pairs a register field code with the value entered for it, for one field of a registration
 * submission.
 */
package com.sylefen.saas_reconfiguration.modules.login.bean;

import java.io.Serializable;

/**
 * 注册提交项: the value typed for one register field.
 */
public class RegisterUserItemVo implements Serializable {

    public String code;  // 字段编码
    public String value;  // 字段值

    public RegisterUserItemVo() {
    }

    /**
     * Sets both fields at once; the no-arg constructor leaves both null for code that fills them
     * through the setters.
     */
    public RegisterUserItemVo(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
