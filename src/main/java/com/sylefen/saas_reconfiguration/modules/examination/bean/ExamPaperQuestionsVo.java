/*
 * Bundles question objects for one paper with two long values, currentTime and examResultId. Both
 * question fields are ExamQuestionVo, so the same structure serves either role, including its
 * nested option and child-question lists.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;

public class ExamPaperQuestionsVo implements Serializable {
    private ExamQuestionVo examQuestionVo;
    /**
     * This has the same type as examQuestionVo. Which of the two is filled is decided by whoever
     * builds the object, and either may be null.
     */
    private ExamQuestionVo examQuestionSuitVo;
    /**
     * Both long fields read 0 when never set, so 0 cannot be told apart from a real value.
     */
    private long currentTime;
    private long examResultId;

    public ExamQuestionVo getExamQuestionVo() {
        return examQuestionVo;
    }

    public void setExamQuestionVo(ExamQuestionVo examQuestionVo) {
        this.examQuestionVo = examQuestionVo;
    }

    public ExamQuestionVo getExamQuestionSuitVo() {
        return examQuestionSuitVo;
    }

    public void setExamQuestionSuitVo(ExamQuestionVo examQuestionSuitVo) {
        this.examQuestionSuitVo = examQuestionSuitVo;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getExamResultId() {
        return examResultId;
    }

    public void setExamResultId(long examResultId) {
        this.examResultId = examResultId;
    }
}
