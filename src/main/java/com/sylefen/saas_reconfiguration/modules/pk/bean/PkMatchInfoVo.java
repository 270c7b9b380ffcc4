/*
 * Collects what a client needs once a match is made: the match id and state, the countdown rules,
 * the question list, and the opponent's profile and per-question results. The two lists are
 * independent; the class does not pair entries of questionVos with otherQuestionResult, so they
 * are matched by questionId.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A matched PK: the match, its rules, the questions, the opponent and the opponent's answers.
 */
public class PkMatchInfoVo implements Serializable {

    private PkMatchVo matchVo;
    /**
     * Carries the countdown for each answer in milliseconds.
     */
    private PkRulesVo rulesVo;
    private List<PkQuestionVo> questionVos;
    /**
     * Opponent's answers; each entry names its question by questionId.
     */
    private List<PkQuestionResultVo> otherQuestionResult;
    private PkUserInfoVo otherUserInfo;

    public PkMatchVo getMatchVo() {
        return matchVo;
    }

    public void setMatchVo(PkMatchVo matchVo) {
        this.matchVo = matchVo;
    }

    public PkRulesVo getRulesVo() {
        return rulesVo;
    }

    public void setRulesVo(PkRulesVo rulesVo) {
        this.rulesVo = rulesVo;
    }

    public List<PkQuestionVo> getQuestionVos() {
        return questionVos;
    }

    public void setQuestionVos(List<PkQuestionVo> questionVos) {
        this.questionVos = questionVos;
    }

    public List<PkQuestionResultVo> getOtherQuestionResult() {
        return otherQuestionResult;
    }

    public void setOtherQuestionResult(List<PkQuestionResultVo> otherQuestionResult) {
        this.otherQuestionResult = otherQuestionResult;
    }

    public PkUserInfoVo getOtherUserInfo() {
        return otherUserInfo;
    }

    public void setOtherUserInfo(PkUserInfoVo otherUserInfo) {
        this.otherUserInfo = otherUserInfo;
    }
}
