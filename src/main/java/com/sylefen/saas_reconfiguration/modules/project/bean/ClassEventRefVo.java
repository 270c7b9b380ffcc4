/*
 * Serializable description of one event attached to a class, with String codes for the event kind
 * and int codes for its finish and time states. Fields are public, and each accessor only reads or
 * assigns one of them. No method checks that eventCode, finishFlag or timeState holds one of the
 * declared codes. A Wi-Fi flag travels alongside a list of MAC entries.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 班级活动
 * 
 */
public class ClassEventRefVo implements Serializable {

    /**
     * Event-kind codes for eventCode. Since they are Strings, test them as
     * CODE_SIGN.equals(vo.eventCode), which gives false rather than throwing when eventCode is
     * null.
     */
    public static final String  CODE_PREPARE        = "PREPARE";            // 准备事件
    public static final String  CODE_SIGN           = "SIGN";               // 签到事件
    public static final String  CODE_SURVEY         = "SURVEY";             // 调查问卷
    public static final String  CODE_HOMEWORK       = "HOMEWORK";           // 作业编号
    public static final String  CODE_EXAM           = "EXAM";               // 考试编号
    public static final String  CODE_SETTLEMENT     = "SETTLEMENT";         // 结业事件
    public static final String  CODE_SITE_LAYOUT    = "SITE_LAYOUT";        // 场地布置

    /**
     * Values for finishFlag. An unset finishFlag is 0 and therefore reads as
     * FINISHED_STATE_NO_START.
     */
    public static final int     FINISHED_STATE_NO_START = 0;                         // 未开始
    public static final int     FINISHED_STATE_NO       = 1;                         // 完成未合格
    public static final int     FINISHED_STATE_YES      = 2;                         // 完成已合格
    
    /**
     * Values for timeState start at 1, so an unset timeState of 0 matches none of them.
     */
    public static final int     TIME_STATE_TYPE_NO_START  = 1;                       // 未开始
    public static final int     TIME_STATE_TYPE_START     = 2;                       // 开始中
    public static final int     TIME_STATE_TYPE_END       = 3;                       // 已结束


    /**
     * beginTime/endTime belong to the event itself, and lessonBeginTime/lessonEndTime are kept
     * alongside. No method compares these times or derives timeState from them.
     */
    public long  beginTime;            // 开始时间
    /**
     * canEntryFlag and canFinishLate are int flags with no codes defined here.
     */
    public int   canEntryFlag;         // 能否进入
    public int   canFinishLate;        // 是否允许延时完成
    public long  courseId;             // 课程Id
    public String courseName;           // 课程名称
    public long  endTime;               // 结束时间
    public long  eventDefineId;         // 事件定义编号
    public String eventCode;            // 事件编号
    public String eventName;            // 事件名称
    public long  eventObjId;            // 事件对象编号
    public String eventObjName;         // 事件对象名称
    public int   finishFlag;            // 是否已经完成  0：未开始的 1：完成未合格  2：完成已合格
    public long    lessonBeginTime;     // 开课时间
    public long    lessonEndTime;       // 结课时间
    public int     timeState;           // 自身时间状态  1:未开始  2：开始中  3：已结束
    /**
     * wifiFlag and macList are separate fields, and no method here ties one to the other.
     */
    public int     wifiFlag;            // 是否需要wifi
    /**
     * Null until set. getMacList returns this same list, not a copy.
     */
    public List<ClassSignMacVo> macList;// Mac地址列表
    

    public long getBeginTime() {
        return beginTime;
    }

    public int getCanEntryFlag() {
        return canEntryFlag;
    }

    public int getCanFinishLate() {
        return canFinishLate;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public long getEndTime() {
        return endTime;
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

    public int getFinishFlag() {
        return finishFlag;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCanEntryFlag(int canEntryFlag) {
        this.canEntryFlag = canEntryFlag;
    }

    public void setCanFinishLate(int canFinishLate) {
        this.canFinishLate = canFinishLate;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public long getLessonBeginTime() {
        return lessonBeginTime;
    }

    public long getLessonEndTime() {
        return lessonEndTime;
    }

    public void setLessonBeginTime(long lessonBeginTime) {
        this.lessonBeginTime = lessonBeginTime;
    }

    public void setLessonEndTime(long lessonEndTime) {
        this.lessonEndTime = lessonEndTime;
    }

    public int getTimeState() {
        return timeState;
    }

    public void setTimeState(int timeState) {
        this.timeState = timeState;
    }

    public List<ClassSignMacVo> getMacList() {
        return macList;
    }

    public int getWifiFlag() {
        return wifiFlag;
    }

    public void setMacList(List<ClassSignMacVo> macList) {
        this.macList = macList;
    }

    public void setWifiFlag(int wifiFlag) {
        this.wifiFlag = wifiFlag;
    }

}
