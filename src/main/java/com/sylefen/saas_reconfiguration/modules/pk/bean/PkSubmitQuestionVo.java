/*
 * Client-side counterpart of PkQuestionResultVo without the score, which only the result carries;
 * one is sent for each answered question inside PkSubmitVo.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One answer in a PK submit.
 */
public class PkSubmitQuestionVo implements Serializable {

    private long questionId;
    private long usedTime;
    /**
     * Chosen option ids; because it is a list, several options can be sent for one question.
     */
    private List<Long> selectedOptionIds;

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public List<Long> getSelectedOptionIds() {
        return selectedOptionIds;
    }

    public void setSelectedOptionIds(List<Long> selectedOptionIds) {
        this.selectedOptionIds = selectedOptionIds;
    }
}
