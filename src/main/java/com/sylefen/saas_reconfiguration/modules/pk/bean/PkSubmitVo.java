/*
 * Request body naming the season and match the answers belong to, with one PkSubmitQuestionVo per
 * answer.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a PK answer submit.
 */
public class PkSubmitVo implements Serializable {

    private long seasonId;
    /**
     * The matchId taken from the PkMatchVo of the match the answers were given in.
     */
    private long matchId;
    /**
     * Each entry gives a questionId, the chosen option ids and the time used.
     */
    private List<PkSubmitQuestionVo> questionVos;

    public long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public List<PkSubmitQuestionVo> getQuestionVos() {
        return questionVos;
    }

    public void setQuestionVos(List<PkSubmitQuestionVo> questionVos) {
        this.questionVos = questionVos;
    }
}
