/*
 * Holds an exam id and two int flags for a course; there are only getters, so code here never
 * changes them.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

public class CourseExamResultVo implements Serializable {
    private long examId;
    private int hasExamFlag;
    private int joinFlag;

    public long getExamId() {
        return examId;
    }

    public int getHasExamFlag() {
        return hasExamFlag;
    }

    public int getJoinFlag() {
        return joinFlag;
    }
}
