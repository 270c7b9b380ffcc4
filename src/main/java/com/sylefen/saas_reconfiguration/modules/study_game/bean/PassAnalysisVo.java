/*
 * Pairs an exam name with the list of its questions as ExamQuestionVo entries.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import java.io.Serializable;
import java.util.List;

/**
 * The questions of one exam of a pass, for the analysis screen.
 */
public class PassAnalysisVo implements Serializable {

    private String examName;
    /**
     * The list is stored by reference and null until set. The name is not checked against the
     * questions.
     */
    private List<ExamQuestionVo> examQuestionVos;

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public List<ExamQuestionVo> getExamQuestionVos() {
        return examQuestionVos;
    }

    public void setExamQuestionVos(List<ExamQuestionVo> examQuestionVos) {
        this.examQuestionVos = examQuestionVos;
    }
}
