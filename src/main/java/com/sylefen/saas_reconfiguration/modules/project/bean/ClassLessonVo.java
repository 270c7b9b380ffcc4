/*
 * Serializable description of one entry in a class schedule (address, times, teacher and type),
 * exposed through public fields and getters and setters that only read or assign them.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * 班级课程Vo
 * 
 */
public class ClassLessonVo implements Serializable {

    public String address;            // 地址
    /**
     * beginTime and endTime are stored independently, and nothing here requires beginTime to come
     * first.
     */
    public long beginTime;            // 开始时间
    public String classifyName;       // 班级分类名称
    public long endTime;              // 结束时间
    public String imageUrl;           // 图片Url
    public String learningTarget;     // 学习目标
    /**
     * One id field whose comment covers several kinds of entry; this class keeps no separate id
     * field per kind.
     */
    public long lessonId;             // 讲|活动|学习目标编号
    public String name;               // 名称
    /**
     * state and type are plain ints. No codes for them are declared here, and no method checks
     * their range.
     */
    public int state;                 // 状态
    /**
     * teacherId and teacherName are set separately, and no code here keeps them consistent.
     */
    public long teacherId;            // 老师编号
    public String teacherName;        // 老师姓名
    public int type;                  // 类型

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

    public long getLessonId() {
        return lessonId;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public int getType() {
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

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

}
