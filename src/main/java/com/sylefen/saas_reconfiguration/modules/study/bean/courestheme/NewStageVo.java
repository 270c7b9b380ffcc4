/*
 * Mutable serializable stage of a course theme: an id, a name and a course count, each with a
 * setter.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean.courestheme;

import java.io.Serializable;

public class NewStageVo implements Serializable {
    private int courseCount;
    /**
     * An int, while NewCourseVo.stageId is a long, so comparing the two widens this value to long.
     */
    private int stageId;
    private String stageName;

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
}
