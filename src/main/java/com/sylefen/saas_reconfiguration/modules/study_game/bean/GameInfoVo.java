/*
 * Summarises one study game: its string id, name and description, a pass count beside a quest
 * count, the current user's rank entry, the rank list of players and a certificate. myRank is held
 * in its own field apart from userRankList, so it is set on its own and need not appear in that
 * list.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A study game: name, progress, its rank list and certificate.
 */
public class GameInfoVo implements Serializable {

    private String gameId;
    private String name;
    private String description;
    /**
     * passCount and questCount are separate ints. Nothing here keeps passCount at or below
     * questCount, so a progress figure such as 3 of 5 is worked out by the caller. Both read 0
     * until set.
     */
    private int passCount;
    private int questCount;
    private GameUserVo myRank;
    /**
     * Kept by reference and null until set, so an unset game has no rank list rather than an empty
     * one.
     */
    private List<GameUserVo> userRankList;
    /**
     * The same CertificateQuestVo type is used for round certificates in GameItemVo. It is null
     * until set.
     */
    private CertificateQuestVo certificateInfo;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getQuestCount() {
        return questCount;
    }

    public void setQuestCount(int questCount) {
        this.questCount = questCount;
    }

    public GameUserVo getMyRank() {
        return myRank;
    }

    public void setMyRank(GameUserVo myRank) {
        this.myRank = myRank;
    }

    public List<GameUserVo> getUserRankList() {
        return userRankList;
    }

    public void setUserRankList(List<GameUserVo> userRankList) {
        this.userRankList = userRankList;
    }

    public CertificateQuestVo getCertificateInfo() {
        return certificateInfo;
    }

    public void setCertificateInfo(CertificateQuestVo certificateInfo) {
        this.certificateInfo = certificateInfo;
    }
}
