/*
 * Holds one level band: the level number, its title and its int minScore and maxScore bounds. This
 * class does not decide whether maxScore is inclusive. A lookup must settle that itself, for
 * example when one band's maxScore equals the next band's minScore.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 积分等级: one level and its score range.
 */
public class IntegralRankVo implements Serializable {

    public int level;
    public int minScore;
    public int maxScore;
    public String title;  // 等级称号

    public IntegralRankVo() {
    }

    public int getLevel() {
        return level;
    }

    public int getMinScore() {
        return minScore;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public String getTitle() {
        return title;
    }
}
