/*
 * Shared answer record, used for the opponent's answers in PkMatchInfoVo, for the user's own
 * answers in PkMatchResultDetailVo, and in PkSubmitResultVo.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A player's answer to one PK question: score won, options chosen, time used (ms).
 */
public class PkQuestionResultVo implements Serializable {

    private long questionId;
    private int score;
    /**
     * Ids of PkQuestionOptionVo entries; because it is a list, more than one id can be held.
     */
    private List<Long> selectedOptionIds;
    /**
     * Milliseconds, the same unit as PkRulesVo.countdown.
     */
    private long usedTime;

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<Long> getSelectedOptionIds() {
        return selectedOptionIds;
    }

    public void setSelectedOptionIds(List<Long> selectedOptionIds) {
        this.selectedOptionIds = selectedOptionIds;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }
}
