/*
 * Holds one year option for the credit views as a name/value pair of strings with getters and
 * setters. It has the same shape as StudyScoreFilterItemVo but is a separate type.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 学分年份选项.
 */
public class StudyScoreOptionVo implements Serializable {

    public String name;
    public String value;

    public StudyScoreOptionVo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
