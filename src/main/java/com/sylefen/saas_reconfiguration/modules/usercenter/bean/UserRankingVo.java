/*
 * Holds one user's ranking entry: name, avatar, sex, place, the number of people ranked and the
 * total score. The fields are public with getters only.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 积分排行: one user's place in the ranking.
 */
public class UserRankingVo implements Serializable {

    public long userId;
    public String realName;
    public String avatarURL;
    public int sex;
    /**
     * A position text can be built from rankNo and rankingCount; for example, rankNo 3 and
     * rankingCount 120 give "3 of 120". Check rankNo for 0 first.
     */
    public int rankNo;  // 名次, 0 if not ranked
    public int rankingCount;  // 参与排名人数
    public int totalScore;

    public UserRankingVo() {
    }

    public long getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public int getSex() {
        return sex;
    }

    public int getRankNo() {
        return rankNo;
    }

    public int getRankingCount() {
        return rankingCount;
    }

    public int getTotalScore() {
        return totalScore;
    }
}
