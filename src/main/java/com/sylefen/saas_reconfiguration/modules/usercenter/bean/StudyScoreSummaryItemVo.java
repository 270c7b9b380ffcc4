/*
 * Holds one row of the credit summary as a name/value pair. value is a String, so any total across
 * rows needs parsing first.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 学分汇总项.
 */
public class StudyScoreSummaryItemVo implements Serializable {

    public String name;
    public String value;

    public StudyScoreSummaryItemVo() {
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
