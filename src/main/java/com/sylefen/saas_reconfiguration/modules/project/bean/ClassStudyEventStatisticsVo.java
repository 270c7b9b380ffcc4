/*
 * Holds per-event study statistics for a class: the event definition and event object the figures
 * belong to, and the required and elective task counts alongside how many of each are finished.
 * The four counts are independent ints with no cross-check, so this class does not guarantee that
 * a finished count stays at or below its total. Each field can be read or written directly or
 * through its getter and setter, which pass the value straight through.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * 班级学习任务统计
 */
public class ClassStudyEventStatisticsVo implements Serializable {
    public long eventDefineId;//事件定义ID

    public String eventCode;  // 代码

    public String eventName;  // 名称

    /**
     * Required and elective figures are kept apart. For example, 4 required tasks with 3 finished
     * and 2 elective tasks with none finished are stored as 4, 3, 2 and 0 in these four fields.
     */
    public int compulsoryCount;  //必修任务数

    public int compulsoryFinishCount;  //必修任务完成数

    public int noCompulsoryCount;  //选修任务数

    public int noCompulsoryFinishCount;  //选修任务完成数

    /**
     * eventObjId and eventObjName describe the same event object but are set separately, so one
     * can change without the other.
     */
    public long eventObjId;  // 事件对象

    public String eventObjName;  // 事件对象

    public long eventRefId;  // 事件对象类型

    public int getCompulsoryCount() {
        return compulsoryCount;
    }

    public int getCompulsoryFinishCount() {
        return compulsoryFinishCount;
    }

    public String getEventCode() {
        return eventCode;
    }

    public long getEventDefineId() {
        return eventDefineId;
    }

    public String getEventName() {
        return eventName;
    }

    public long getEventObjId() {
        return eventObjId;
    }

    public String getEventObjName() {
        return eventObjName;
    }

    public long getEventRefId() {
        return eventRefId;
    }

    public int getNoCompulsoryCount() {
        return noCompulsoryCount;
    }

    public int getNoCompulsoryFinishCount() {
        return noCompulsoryFinishCount;
    }

    public void setCompulsoryCount(int compulsoryCount) {
        this.compulsoryCount = compulsoryCount;
    }

    public void setCompulsoryFinishCount(int compulsoryFinishCount) {
        this.compulsoryFinishCount = compulsoryFinishCount;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventDefineId(long eventDefineId) {
        this.eventDefineId = eventDefineId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventObjId(long eventObjId) {
        this.eventObjId = eventObjId;
    }

    public void setEventObjName(String eventObjName) {
        this.eventObjName = eventObjName;
    }

    public void setEventRefId(long eventRefId) {
        this.eventRefId = eventRefId;
    }

    public void setNoCompulsoryCount(int noCompulsoryCount) {
        this.noCompulsoryCount = noCompulsoryCount;
    }

    public void setNoCompulsoryFinishCount(int noCompulsoryFinishCount) {
        this.noCompulsoryFinishCount = noCompulsoryFinishCount;
    }
}
