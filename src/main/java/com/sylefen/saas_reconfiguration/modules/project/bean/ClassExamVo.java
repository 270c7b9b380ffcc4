/*
 * Serializable description of one class exam, with state codes, plain accessors and a nested exam
 * activity object.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

import java.io.Serializable;

/**
 * 班级考试Vo
 * 
 */
public class ClassExamVo implements Serializable {
    /**
     * Codes for state start at 1, so an exam whose state was never set (0) matches none of them.
     */
    public static final int CLASS_EXAM_UNSTATE   = 1;                 // 未开始
    public static final int CLASS_EXAM_GOING     = 2;                 // 进行中
    public static final int CLASS_EXAM_EDN       = 3;                 // 已结束

    public long            beginTime;                                // 开始时间
    public long            endTime;                                  // 结束时间
    public long            examEventId;                              // 考试事件编号
    public String          imageUrl;                                 // 图片Url
    public String          name;                                     // 名称
    public int             state;                                    // 状态
    /**
     * finishState has no codes of its own here and is stored as given.
     */
    public int             finishState;                              // 完成状态
    /**
     * The accessor pair is named getExamActivityVo/setExamActivityVo after this field, not after
     * its ExamActivityBean type. As a non-transient field, it is written out whenever this object
     * is serialized.
     */
    public ExamActivityBean examActivityVo;

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getExamEventId() {
        return examEventId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExamEventId(long examEventId) {
        this.examEventId = examEventId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFinishState() {
        return finishState;
    }

    public void setFinishState(int finishState) {
        this.finishState = finishState;
    }

    public ExamActivityBean getExamActivityVo() {
        return examActivityVo;
    }

    public void setExamActivityVo(ExamActivityBean examActivityVo) {
        this.examActivityVo = examActivityVo;
    }
}
