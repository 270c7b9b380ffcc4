/*
 * Holds one class review entry for passing between layers or serializing: its name, place,
 * category, teacher, picture, time span, type and state. The class does no checking or conversion,
 * and each getter returns its field as last written, whether that was through the public field or
 * the matching setter. Numeric fields start at 0 and text fields at null until something sets
 * them.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * 班级回顾
 */
public class ClassReviewVo implements Serializable {
    public long reviewId;//回顾ID

    public String name;  // 名称

    public String address;  //地址

    public String classifyName;  //分类

    public String teacherName;  //教师

    public String imageUrl;  // 图片地址

    /**
     * teacherId and teacherName are set independently, and nothing here keeps the two in
     * agreement.
     */
    public long teacherId;  //教师ID

    /**
     * beginTime and endTime are plain longs with no ordering check, so a caller that needs endTime
     * after beginTime must enforce that itself.
     */
    public long beginTime;  //开始时间

    public long endTime;  //结束时间

    /**
     * Unlike state, type is kept as free text, and nothing in this class restricts the values it
     * may take.
     */
    public String type;  //类型

    public int state;  //状态

    public String learningTarget;  //学习目标


    public String getAddress() {
        return address;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLearningTarget() {
        return learningTarget;
    }

    public String getName() {
        return name;
    }

    public long getReviewId() {
        return reviewId;
    }

    public int getState() {
        return state;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLearningTarget(String learningTarget) {
        this.learningTarget = learningTarget;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReviewId(long reviewId) {
        this.reviewId = reviewId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
