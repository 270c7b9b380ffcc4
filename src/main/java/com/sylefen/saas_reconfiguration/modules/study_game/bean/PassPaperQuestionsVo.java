/*
 * Carries one content of a pass: an instance id, a QuestExamInfoVo with an exam name and total
 * score, and three alternative payloads, namely a single CourseVo, a list of package items and a
 * list of exam paper entries. All payload fields are independent and null until set. A reader
 * finds out which kind it holds by checking which one is filled, and nothing here stops several
 * from being set at once.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import java.io.Serializable;
import java.util.List;

/**
 * What a pass content holds: a course, a package of courses, or exam papers.
 */
public class PassPaperQuestionsVo implements Serializable {

    private String questContentInstId;
    /**
     * Kept apart from the paper list, so the total score held there is not summed from the
     * questions.
     */
    private QuestExamInfoVo questExamInfo;
    private CourseVo course;
    private List<PackageItemVo> packageItemLs;
    /**
     * Stored by reference and null until set, like the package list.
     */
    private List<ExamPaperQuestionsVo> examPaperQuestionsVos;

    public String getQuestContentInstId() {
        return questContentInstId;
    }

    public void setQuestContentInstId(String questContentInstId) {
        this.questContentInstId = questContentInstId;
    }

    public QuestExamInfoVo getQuestExamInfo() {
        return questExamInfo;
    }

    public void setQuestExamInfo(QuestExamInfoVo questExamInfo) {
        this.questExamInfo = questExamInfo;
    }

    public CourseVo getCourse() {
        return course;
    }

    public void setCourse(CourseVo course) {
        this.course = course;
    }

    public List<PackageItemVo> getPackageItemLs() {
        return packageItemLs;
    }

    public void setPackageItemLs(List<PackageItemVo> packageItemLs) {
        this.packageItemLs = packageItemLs;
    }

    public List<ExamPaperQuestionsVo> getExamPaperQuestionsVos() {
        return examPaperQuestionsVos;
    }

    public void setExamPaperQuestionsVos(List<ExamPaperQuestionsVo> examPaperQuestionsVos) {
        this.examPaperQuestionsVos = examPaperQuestionsVos;
    }
}
