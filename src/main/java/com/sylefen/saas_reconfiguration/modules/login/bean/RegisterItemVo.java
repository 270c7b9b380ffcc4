/*
 * Describes one field of a registration form: its code, its label, whether it must be filled, and
 * the hint to show.
 */
package com.sylefen.saas_reconfiguration.modules.login.bean;

import java.io.Serializable;

/**
 * 注册字段: one row of the company register form (code such as USER_NAME, PHONE).
 */
public class RegisterItemVo implements Serializable {

    public String code;  // 字段编码
    public String name;  // 字段名称
    /**
     * required is an int, so compare it against 1 as the comment gives rather than treating any
     * non-zero value as required.
     */
    public int required;  // 1: 必填
    public String hint;  // 提示文字

    public RegisterItemVo() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
