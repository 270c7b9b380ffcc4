/*
 * Plain data holder for the extra values carried alongside a scanned QR code: class membership and
 * approval state, sign-in ids and state, and the course, task, evaluation and exam each identified
 * by an id plus a name. There is no logic: every field is public and also has a getter and setter
 * pair, and both paths read and write the same field with no checks or conversion.
 */
package com.sylefen.saas_reconfiguration.commonUtils.zxing.bean;

/**
 * 二维码中的其它信息，如className等等
 */
public class OtherParams {
    /**
     * Three distinct codes, 1 to 3; nothing here checks that joinState or joinStatus actually
     * holds one of them, and an unset int field reads as 0, which matches none.
     */
    public static final int CLASS_JOIN_STATE_AUDITING = 1; // 待审
    public static final int CLASS_JOIN_STATE_PASS = 2; // 已通过
    public static final int CLASS_JOIN_STATE_NOT_PASS = 3; // 已拒绝

    /**
     * Fields left unset read as 0 for numbers and null for strings, so a reader cannot tell a
     * missing id from a real id of 0.
     */
    public int examType;//考试类型
    /**
     * signDefineId and classId are stored as strings, while the other ids in this class are longs.
     */
    public String signDefineId;//签到id
    /**
     * joinState and joinStatus are separate fields; setting one never changes the other.
     */
    public int joinState;//是否加入班级
    public int signState;//是否签到
    public String className;//班级名称
    public String classId;//班级id
    public long schemeId;//签到配置id
    public long signId;//签到记录id
    public String courseTitle;//课程名称
    public long courseId;//课程id
    public long taskId;//任务id
    public String taskName;//任务名称
    /**
     * libraryId is kept apart from taskId, so a value written to one is not visible through the
     * other.
     */
    public long libraryId;//考试中的任务id
    public long gameId;//测评id
    public String gameName;//测评名称
    public long examId;//考试id
    public String examName;//考试名称
    public int joinStatus;//审核状态
    public int courseType;//课程类型

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public long getExamId() {
        return examId;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public long getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(long schemeId) {
        this.schemeId = schemeId;
    }

    public String getSignDefineId() {
        return signDefineId;
    }

    public void setSignDefineId(String signDefineId) {
        this.signDefineId = signDefineId;
    }

    public long getSignId() {
        return signId;
    }

    public void setSignId(long signId) {
        this.signId = signId;
    }

    public int getJoinState() {
        return joinState;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public long getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(long libraryId) {
        this.libraryId = libraryId;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }
}
