package com.sylefen.saas_reconfiguration.modules.circle.bean;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.io.Serializable;
import java.util.List;

public class DiscussAnswerVo implements Serializable {
    private long subjectId;
    private String content;
    private int anonymousFlag;
    private int unableComment;
    private DiscussQuestionMinVo questionVo;
    private List<CourseItemBean> attachCourses;

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAnonymousFlag() {
        return anonymousFlag;
    }

    public void setAnonymousFlag(int anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public int getUnableComment() {
        return unableComment;
    }

    public void setUnableComment(int unableComment) {
        this.unableComment = unableComment;
    }

    public DiscussQuestionMinVo getQuestionVo() {
        return questionVo;
    }

    public void setQuestionVo(DiscussQuestionMinVo questionVo) {
        this.questionVo = questionVo;
    }

    public List<CourseItemBean> getAttachCourses() {
        return attachCourses;
    }

    public void setAttachCourses(List<CourseItemBean> attachCourses) {
        this.attachCourses = attachCourses;
    }
}
