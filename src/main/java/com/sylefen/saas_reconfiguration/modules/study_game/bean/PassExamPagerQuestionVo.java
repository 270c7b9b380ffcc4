/*
 * Pairs an exam name with a list of ExamPaperQuestionsVo entries. ResultPassVo holds a list of
 * these for its answer analysis.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import java.io.Serializable;
import java.util.List;

/**
 * The answered paper of one exam of a pass.
 */
public class PassExamPagerQuestionVo implements Serializable {

    private String examName;
    /**
     * This has the same shape as PassAnalysisVo but holds paper question entries instead of plain
     * questions, so the two are not interchangeable.
     */
    private List<ExamPaperQuestionsVo> examPaperQuestionsVo;

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public List<ExamPaperQuestionsVo> getExamPaperQuestionsVo() {
        return examPaperQuestionsVo;
    }

    public void setExamPaperQuestionsVo(List<ExamPaperQuestionsVo> examPaperQuestionsVo) {
        this.examPaperQuestionsVo = examPaperQuestionsVo;
    }
}
