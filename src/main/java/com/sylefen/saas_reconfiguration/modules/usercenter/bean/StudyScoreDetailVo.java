/*
 * Holds one credit ledger entry: source text, a value string, a handleType and a time. Whether the
 * entry adds or deducts comes from handleType, not from value. For example, value "2" with
 * handleType 1 reads as gained, and value "2" with handleType 0 reads as deducted.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 学分明细: one gained or spent credit entry.
 */
public class StudyScoreDetailVo implements Serializable {

    public String source;  // 来源
    public String value;  // 分值
    public int handleType;  // 1: 获得, 其他: 扣除
    public long date;  // 时间

    public StudyScoreDetailVo() {
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getHandleType() {
        return handleType;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
