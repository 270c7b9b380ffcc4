/*
 * Holds one credit filter choice as a name/value pair of strings with getters and setters. It is
 * the element type of both lists in StudyScoreFilterVo.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 学分筛选项.
 */
public class StudyScoreFilterItemVo implements Serializable {

    public String name;
    public String value;

    public StudyScoreFilterItemVo() {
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
