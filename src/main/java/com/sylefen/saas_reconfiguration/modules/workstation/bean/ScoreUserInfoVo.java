/*
 * Serializable scoring entry for one user: id, real name, avatar, sex, int flags isScore and
 * isHideGrade, a double score, the comment text and a long scoreTime.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class ScoreUserInfoVo implements Serializable {

    public long id;
    public String realName;
    public String avatar;
    public int sex;
    public int isScore;
    public int isHideGrade;
    /**
     * A double, unlike the int score in SubmitScoreVo; nothing here links it to isScore.
     */
    public double score;
    public String content;
    public long scoreTime;

    public long getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getIsScore() {
        return isScore;
    }

    public int getIsHideGrade() {
        return isHideGrade;
    }

    public double getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public long getScoreTime() {
        return scoreTime;
    }
}
