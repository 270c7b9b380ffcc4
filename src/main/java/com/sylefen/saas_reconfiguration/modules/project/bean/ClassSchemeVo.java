/*
 * Describes a class scheme: its lifecycle state, name, picture, target, time span and learning
 * length, its class and learner counts, its description and the list of content items it contains.
 * The state is an int compared with the STATE_* constants, which number the phases in order from
 * not started to ended. The content list is held by reference: setResList stores the list it
 * receives and getResList hands back that same list, so a change made through either side shows on
 * the other. Until it is set, resList is null rather than empty, so readers should check it before
 * iterating.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 班级方案
 */
public class ClassSchemeVo implements Serializable {
    /**
     * Phase codes 1, 2 and 3 follow the order not started, in progress, ended; a freshly built
     * object has state 0, which is none of them.
     */
    public static final int STATE_NOT_BEGIN = 1;
    public static final int STATE_ING = 2;
    public static final int STATE_END = 3;
    public long schemeId;//方案ID

    public  int state;//状态:（1未开始，2进行中，3结束）

    public  String name;//方案名称

    public  String imageUrl;  // 方案图片地址

    public  String learningTarget;  //学习目标

    public long  beginTime;//开始时间

    public long  endTime; //结束时间

    public  int  learningDay; //学习天数

    /**
     * classCount and joinClassCount are independent counts, and this class does not check that the
     * studying count stays within the same-period count.
     */
    public int  classCount; //同期班级

    public int joinClassCount;//进行学习班级

    public  int  userCount; //学习人数

    public String description;//方案描述

    public List<ClassSchemeResVo> resList;//内容集合

    public long getBeginTime() {
        return beginTime;
    }

    public int getClassCount() {
        return classCount;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getJoinClassCount() {
        return joinClassCount;
    }

    public int getLearningDay() {
        return learningDay;
    }

    public String getLearningTarget() {
        return learningTarget;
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

    public int getState() {
        return state;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJoinClassCount(int joinClassCount) {
        this.joinClassCount = joinClassCount;
    }

    public void setLearningDay(int learningDay) {
        this.learningDay = learningDay;
    }

    public void setLearningTarget(String learningTarget) {
        this.learningTarget = learningTarget;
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

    public void setState(int state) {
        this.state = state;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
