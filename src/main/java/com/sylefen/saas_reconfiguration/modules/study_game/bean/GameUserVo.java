/*
 * Holds one rank-list entry: nickname, avatar address, a gender code, a score and a rank number.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * A player in a game's rank list.
 */
public class GameUserVo implements Serializable {

    private String nickName;
    private String avatarUrl;
    /**
     * gender is an int code whose values are not checked here.
     */
    private int gender;
    private int score;
    /**
     * rankNum is stored as given and not derived from score, so any ties or gaps come from whoever
     * fills it. It reads 0 until set.
     */
    private int rankNum;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }
}
