/*
 * Wraps a single credit total. sumValue is a String, so it arrives as formatted text and must be
 * parsed before any arithmetic.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 学分明细统计.
 */
public class StudyScoreDetailStatsVo implements Serializable {

    public String sumValue;  // 合计

    public StudyScoreDetailStatsVo() {
    }

    public String getSumValue() {
        return sumValue;
    }

    public void setSumValue(String sumValue) {
        this.sumValue = sumValue;
    }
}
