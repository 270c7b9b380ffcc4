/*
 * Holds a user's points status: the current score, the score tied to the next level, and the level
 * itself. No progress or gap toward the next level is stored. A reader must derive it from
 * curScore and nextScore. The setters assign with no range checks.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 用户积分信息.
 */
public class UserIntegralInfoVo implements Serializable {

    public long curScore;  // 当前积分
    public long nextScore;  // 下一级所需积分
    public int level;  // 等级

    public UserIntegralInfoVo() {
    }

    public long getCurScore() {
        return curScore;
    }

    public void setCurScore(long curScore) {
        this.curScore = curScore;
    }

    public long getNextScore() {
        return nextScore;
    }

    public void setNextScore(long nextScore) {
        this.nextScore = nextScore;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
