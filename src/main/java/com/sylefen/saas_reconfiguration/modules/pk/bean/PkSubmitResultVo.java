/*
 * Reply to a PkSubmitVo: the results for each question so far, a PkMatchVo whose state tells
 * whether the match has ended, and the next PkQuestionVo.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of a PK submit: the results so far, the match state and the next question.
 */
public class PkSubmitResultVo implements Serializable {

    private List<PkQuestionResultVo> questionResultVos;
    private PkMatchVo matchVo;
    /**
     * Read together with matchVo, whose state of 98 or 99 marks the end of the match.
     */
    private PkQuestionVo nextQuestion;

    public List<PkQuestionResultVo> getQuestionResultVos() {
        return questionResultVos;
    }

    public void setQuestionResultVos(List<PkQuestionResultVo> questionResultVos) {
        this.questionResultVos = questionResultVos;
    }

    public PkMatchVo getMatchVo() {
        return matchVo;
    }

    public void setMatchVo(PkMatchVo matchVo) {
        this.matchVo = matchVo;
    }

    public PkQuestionVo getNextQuestion() {
        return nextQuestion;
    }

    public void setNextQuestion(PkQuestionVo nextQuestion) {
        this.nextQuestion = nextQuestion;
    }
}
