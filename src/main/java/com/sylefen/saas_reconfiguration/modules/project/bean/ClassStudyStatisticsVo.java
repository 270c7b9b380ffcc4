/*
 * Holds totals of required and elective tasks and their finished counts for a class. It has the
 * same four count fields as the per-event statistics object but no event identity. Nothing here
 * computes or checks the totals; each value is whatever a caller sets, with 0 as the default.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * 班级学习事件汇总
 */
public class ClassStudyStatisticsVo implements Serializable {

    public int compulsoryCount;  //必修任务数

    public int compulsoryFinishCount;  //必修任务完成数

    public int noCompulsoryCount;  //选修任务数

    /**
     * Each finished count sits beside its total, but a total may be 0, so any ratio built from
     * them has to handle that case.
     */
    public int noCompulsoryFinishCount;  //选修任务完成数

    public int getCompulsoryCount() {
        return compulsoryCount;
    }

    public int getCompulsoryFinishCount() {
        return compulsoryFinishCount;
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

    public void setNoCompulsoryCount(int noCompulsoryCount) {
        this.noCompulsoryCount = noCompulsoryCount;
    }

    public void setNoCompulsoryFinishCount(int noCompulsoryFinishCount) {
        this.noCompulsoryFinishCount = noCompulsoryFinishCount;
    }
}
