/*
 * Serializable holder for one course's data, with public fields and getters and setters that only
 * read or assign a field; no method checks or derives any value.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;

import java.io.Serializable;

/**
 * 课程Vo
 * 
 */
public class ClassCourseVo implements Serializable {
    public String  address;           // 地址
    public String  combineCondName;   // 课程/讲 上课地点组成字符串
    public long    courseId;          // 课程编号
    public String  description;       // 描述
    public String  name;              // 课程名称
    /**
     * A numeric score kept apart from studyScoreLevel; nothing here computes the level from the
     * score.
     */
    public int     studyScore;        // 学习得分
    public String  studyScoreLevel;   // 得分等级
    /**
     * The teacher object sits beside the separate teacherId and teacherName fields, and no code
     * here keeps them in step, so each must be set on its own. As a non-transient field, it is
     * written out whenever this object is serialized.
     */
    public TeacherVo teacher;         // 老师信息
    public long    teacherId;         // 老师编号
    public String  teacherName;       // 老师名称

    
    public String getAddress() {
        return address;
    }

    public String getCombineCondName() {
        return combineCondName;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getStudyScore() {
        return studyScore;
    }

    public String getStudyScoreLevel() {
        return studyScoreLevel;
    }

    public TeacherVo getTeacher() {
        return teacher;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCombineCondName(String combineCondName) {
        this.combineCondName = combineCondName;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudyScore(int studyScore) {
        this.studyScore = studyScore;
    }

    public void setStudyScoreLevel(String studyScoreLevel) {
        this.studyScoreLevel = studyScoreLevel;
    }

    public void setTeacher(TeacherVo teacher) {
        this.teacher = teacher;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
    
}
