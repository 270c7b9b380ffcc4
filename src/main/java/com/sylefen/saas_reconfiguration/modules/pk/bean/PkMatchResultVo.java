/*
 * Pairs a profile with a totals record for each side: myUserInfo with myResult, and otherUserInfo
 * with otherResult. Unlike PkMatchResultDetailVo, it carries no per-question answers.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

/**
 * Result of a PK match for both players.
 */
public class PkMatchResultVo implements Serializable {

    private PkUserInfoVo myUserInfo;
    /**
     * Totals for the current user, including resultType, score, and the star and level changes.
     */
    private PkMatchUserResultVo myResult;
    private PkUserInfoVo otherUserInfo;
    /**
     * Same shape as myResult, for the opponent.
     */
    private PkMatchUserResultVo otherResult;

    public PkUserInfoVo getMyUserInfo() {
        return myUserInfo;
    }

    public void setMyUserInfo(PkUserInfoVo myUserInfo) {
        this.myUserInfo = myUserInfo;
    }

    public PkMatchUserResultVo getMyResult() {
        return myResult;
    }

    public void setMyResult(PkMatchUserResultVo myResult) {
        this.myResult = myResult;
    }

    public PkUserInfoVo getOtherUserInfo() {
        return otherUserInfo;
    }

    public void setOtherUserInfo(PkUserInfoVo otherUserInfo) {
        this.otherUserInfo = otherUserInfo;
    }

    public PkMatchUserResultVo getOtherResult() {
        return otherResult;
    }

    public void setOtherResult(PkMatchUserResultVo otherResult) {
        this.otherResult = otherResult;
    }
}
