/*
 * Carries one content item attached to a class study event, such as a course, document, exam or
 * assignment, as a plain serializable value object. The item's kind is stored as an int in resType
 * and is compared with the CLASS_RES_TYPE_* constants declared here. The other fields identify the
 * item and its column, and record the learner's progress on it. Every field is public and also has
 * a getter and setter pair, so direct field access and accessor calls read and write the same
 * state.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * 班级活动中的内容
 */
public class ClassResVo implements Serializable {
    /**
     * Type codes run from 1 to 7 and then jump to 10 for assignments; no constant here covers 8 or
     * 9.
     */
    public static final int CLASS_RES_TYPE_COURSE = 1;  //课程
    public static final int CLASS_RES_TYPE_FILE = 2;  //文档
    public static final int CLASS_RES_TYPE_COURSE_PACKAGE = 3;  //课程包
    public static final int CLASS_RES_TYPE_EXAM = 4;  //考试
    public static final int CLASS_RES_TYPE_PRACTICE = 5;  //练习
    public static final int CLASS_RES_TYPE_SURVEY = 6;  //调查
    public static final int CLASS_RES_TYPE_VOTE = 7;  //投票
    public static final int CLASS_RES_TYPE_WORK = 10;  //作业

    public long eventResId;  //班级学习事件内容ID

    /**
     * Holds one of the CLASS_RES_TYPE_* codes above; an object whose type was never set reads 0,
     * which matches none of them.
     */
    public int resType;    //内容类型(1课程 2文档 3课程包 4考试 5练习 6调查 7投票 10作业)

    public long resId;   //内容ID

    public String resName;    //内容名称

    public long columnId;    //专栏ID

    public String columnName;    //专栏名称

    public int isCompulsory;    //是否必修

    public String smallIcon;       // 小图标

    public int finishState;       //完成状态


    public long getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public long getEventResId() {
        return eventResId;
    }

    public int getFinishState() {
        return finishState;
    }

    public int getIsCompulsory() {
        return isCompulsory;
    }

    public long getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public int getResType() {
        return resType;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setEventResId(long eventResId) {
        this.eventResId = eventResId;
    }

    public void setFinishState(int finishState) {
        this.finishState = finishState;
    }

    public void setIsCompulsory(int isCompulsory) {
        this.isCompulsory = isCompulsory;
    }

    public void setResId(long resId) {
        this.resId = resId;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

}
