/*
 * Describes one round of a game map and, through subRoundLs, any rounds nested under it, so the
 * same type forms a tree of any depth. Each node carries the game and quest ids with their
 * instance ids, display texts, a lock flag string, booleans for pass and join, the best star
 * count, the score thresholds, a certificate and a course list. Values are only stored and
 * returned; any star or lock decision is made by whoever reads these fields.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A round (quest) of a study game, with its sub rounds, stars, scores per star and its certificate; lockFlag 'lock' when not yet open.
 */
public class GameItemVo implements Serializable {

    /**
     * gameId, questId, gameInstId and questInstId are four independent strings, so a caller
     * matching rounds must pick the id it needs. Each is null until set.
     */
    private String gameId;
    private String questId;
    private String gameInstId;
    private String questInstId;
    /**
     * Both name and questName are kept, and nothing here fills one from the other, so either may
     * be null.
     */
    private String name;
    private String questName;
    private String questDesc;
    private String questTarget;
    private String homePageUrl;
    /**
     * A free string rather than an enum or boolean, so any check against it must match its exact
     * text. It is null until set.
     */
    private String lockFlag;
    /**
     * questPass and questJoin default to false, so an unset round reads as neither joined nor
     * passed.
     */
    private boolean questPass;
    private boolean questJoin;
    /**
     * A plain count with no bounds check here. It reads 0 until set.
     */
    private int bestQuestStarNum;
    /**
     * passScore and the three star scores are independent ints with no order enforced here. A
     * reader comparing a score against them cannot rely on the one, two and three star values
     * rising, and all four read 0 until set.
     */
    private int passScore;
    private int oneStarScore;
    private int twoStarScore;
    private int threeStarScore;
    /**
     * This is the same type used for a game's certificate in GameInfoVo. It is null when the round
     * has none set.
     */
    private CertificateQuestVo certificateInfo;
    /**
     * Rows describing the round's courses. Like subRoundLs, the list is stored by reference and
     * null until set.
     */
    private List<RoundCourseVo> courseLs;
    /**
     * A round without sub rounds may have this list null or empty. Code that walks the tree must
     * handle both, and its recursion stops only where the list is null or empty.
     */
    private List<GameItemVo> subRoundLs;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getQuestId() {
        return questId;
    }

    public void setQuestId(String questId) {
        this.questId = questId;
    }

    public String getGameInstId() {
        return gameInstId;
    }

    public void setGameInstId(String gameInstId) {
        this.gameInstId = gameInstId;
    }

    public String getQuestInstId() {
        return questInstId;
    }

    public void setQuestInstId(String questInstId) {
        this.questInstId = questInstId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuestName() {
        return questName;
    }

    public void setQuestName(String questName) {
        this.questName = questName;
    }

    public String getQuestDesc() {
        return questDesc;
    }

    public void setQuestDesc(String questDesc) {
        this.questDesc = questDesc;
    }

    public String getQuestTarget() {
        return questTarget;
    }

    public void setQuestTarget(String questTarget) {
        this.questTarget = questTarget;
    }

    public String getHomePageUrl() {
        return homePageUrl;
    }

    public void setHomePageUrl(String homePageUrl) {
        this.homePageUrl = homePageUrl;
    }

    public String getLockFlag() {
        return lockFlag;
    }

    public void setLockFlag(String lockFlag) {
        this.lockFlag = lockFlag;
    }

    public boolean isQuestPass() {
        return questPass;
    }

    public void setQuestPass(boolean questPass) {
        this.questPass = questPass;
    }

    public boolean isQuestJoin() {
        return questJoin;
    }

    public void setQuestJoin(boolean questJoin) {
        this.questJoin = questJoin;
    }

    public int getBestQuestStarNum() {
        return bestQuestStarNum;
    }

    public void setBestQuestStarNum(int bestQuestStarNum) {
        this.bestQuestStarNum = bestQuestStarNum;
    }

    public int getPassScore() {
        return passScore;
    }

    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }

    public int getOneStarScore() {
        return oneStarScore;
    }

    public void setOneStarScore(int oneStarScore) {
        this.oneStarScore = oneStarScore;
    }

    public int getTwoStarScore() {
        return twoStarScore;
    }

    public void setTwoStarScore(int twoStarScore) {
        this.twoStarScore = twoStarScore;
    }

    public int getThreeStarScore() {
        return threeStarScore;
    }

    public void setThreeStarScore(int threeStarScore) {
        this.threeStarScore = threeStarScore;
    }

    public CertificateQuestVo getCertificateInfo() {
        return certificateInfo;
    }

    public void setCertificateInfo(CertificateQuestVo certificateInfo) {
        this.certificateInfo = certificateInfo;
    }

    public List<RoundCourseVo> getCourseLs() {
        return courseLs;
    }

    public void setCourseLs(List<RoundCourseVo> courseLs) {
        this.courseLs = courseLs;
    }

    public List<GameItemVo> getSubRoundLs() {
        return subRoundLs;
    }

    public void setSubRoundLs(List<GameItemVo> subRoundLs) {
        this.subRoundLs = subRoundLs;
    }
}
