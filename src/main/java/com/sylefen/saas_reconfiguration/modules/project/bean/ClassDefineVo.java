/*
 * Serializable description of one class: its schedule, enrollment, state and score fields, plus
 * integer codes for the class state and for the user's join state. Each accessor only reads or
 * assigns one field, and only setCanQuit returns the object so that calls can be chained. No
 * method validates a value, so a state or joinState outside the listed codes is stored as given.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 班级Vo
 * 
 */
public class ClassDefineVo implements Serializable {

    /**
     * Codes for the state field. ALL is 0, the same as the default of an int field, so an object
     * whose state was never set reads as ALL.
     */
    public static final int CLASS_STATE_ALL = 0; // 全部
    public static final int CLASS_STATE_NOT_BEGIN = 1; // 未开始
    public static final int CLASS_STATE_ING = 2; // 进行中
    public static final int CLASS_STATE_END = 3; // 已结业

    /**
     * Codes for joinState. An unset joinState is 0 and so reads as JOINED_STATE_NOT.
     */
    public static final int JOINED_STATE_NOT = 0; // 未报名
    public static final int JOINED_STATE_APPLY = 1; // 已申请
    public static final int JOINED_STATE_JOINED = 2; // 已加入
    public static final int JOINED_STATE_REJECT = 3; // 已拒绝
    public static final int JOINED_STATE_QUIT = 4; // 已退出

    public long schemeId;                // 学习方案id
    public String schemeName;            // 方案名称
    public String name;                // 名称
    public String address;                // 地址
    /**
     * The class period here and the lessonBeginTime/lessonEndTime pair below are stored
     * separately, and nothing here orders or compares them.
     */
    public long beginTime;                // 开班时间
    public long endTime;                // 结业时间
    public int state;                    // 状态
    public int learningDay;            // 学习天数
    /**
     * userCount and limitUserCount are independent, and no method keeps userCount at or below the
     * limit.
     */
    public int userCount;                // 参与人数
    public String imageUrl;            // 图片url
    public int limitUserCount;            // 限制人数
    public long classId;                // 班级编号
    public String description;            // 介绍
    /**
     * Scores are kept as ready-made strings; this class holds no numeric form of them and does no
     * formatting.
     */
    public String topStudyScoreStr;
    public String secondStudyScoreStr;
    public String totalStudyScoreStr;
    /**
     * An int flag rather than a boolean, so any value can be stored; this class does not define
     * which values mean yes.
     */
    public int canQuit;                // 能否退出班级
    public long lessonBeginTime;     // 开课时间
    public long lessonEndTime;       // 结课时间

    public String classifyName;        // 班级分类名称
    public int joinState;                // 加入状态
    /**
     * Also an int flag with no codes defined here.
     */
    public int disclaimerFlag;            // 转发免责声明
    public int courseCount;            // 班级课程数量
    public String courseName;            // 班级课程名称
    /**
     * Null until setResList is called or the field is assigned. getResList returns this same list
     * object, so changes made through it show up here.
     */
    public List<ClassSchemeResVo> resList;

    public String getAddress() {
        return address;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public int getCanQuit() {
        return canQuit;
    }

    public long getClassId() {
        return classId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getDescription() {
        return description;
    }

    public int getDisclaimerFlag() {
        return disclaimerFlag;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getJoinState() {
        return joinState;
    }

    public int getLearningDay() {
        return learningDay;
    }

    public int getLimitUserCount() {
        return limitUserCount;
    }

    public String getName() {
        return name;
    }

    public List<ClassSchemeResVo> getResList() {
        return resList;
    }

    public long getSchemeId() {
        return schemeId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public int getState() {
        return state;
    }

    public String getTopStudyScoreStr() {
        return topStudyScoreStr;
    }

    public String getSecondStudyScoreStr() {
        return secondStudyScoreStr;
    }

    public String getTotalStudyScoreStr() {
        return totalStudyScoreStr;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Returns this, unlike the other setters, so a call can continue on the same object, for
     * example vo.setCanQuit(1).setState(CLASS_STATE_ING).
     */
    public ClassDefineVo setCanQuit(int canQuit) {
        this.canQuit = canQuit;
        return this;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisclaimerFlag(int disclaimerFlag) {
        this.disclaimerFlag = disclaimerFlag;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    public void setLearningDay(int learningDay) {
        this.learningDay = learningDay;
    }

    public void setLimitUserCount(int limitUserCount) {
        this.limitUserCount = limitUserCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResList(List<ClassSchemeResVo> resList) {
        this.resList = resList;
    }

    public void setSchemeId(long schemeId) {
        this.schemeId = schemeId;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTopStudyScoreStr(String topStudyScoreStr) {
        this.topStudyScoreStr = topStudyScoreStr;
    }

    public void setSecondStudyScoreStr(String secondStudyScoreStr) {
        this.secondStudyScoreStr = secondStudyScoreStr;
    }

    public void setTotalStudyScoreStr(String totalStudyScoreStr) {
        this.totalStudyScoreStr = totalStudyScoreStr;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public long getLessonBeginTime() {
        return lessonBeginTime;
    }

    public void setLessonBeginTime(long lessonBeginTime) {
        this.lessonBeginTime = lessonBeginTime;
    }

    public long getLessonEndTime() {
        return lessonEndTime;
    }

    public void setLessonEndTime(long lessonEndTime) {
        this.lessonEndTime = lessonEndTime;
    }

}
