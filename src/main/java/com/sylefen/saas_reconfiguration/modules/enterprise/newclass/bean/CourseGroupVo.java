/*
 * One course stage of a class: its name, item count, time range, state code with a display name,
 * and its course items. ClassDetailActivity.isLocked() reads state to decide whether the stage can
 * be expanded.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;
import java.util.List;

public class CourseGroupVo implements Serializable {

    public String courseStageName;
    /**
     * Kept as its own field and not derived from courseItems, so it may differ from that list's
     * size.
     */
    public int courseItemsCount;
    public long startTime;
    public long endTime;
    public int state;
    public String stateName;
    public List<CourseItemVo> courseItems;

    public String getCourseStageName() {
        return courseStageName;
    }

    public int getCourseItemsCount() {
        return courseItemsCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public List<CourseItemVo> getCourseItems() {
        return courseItems;
    }
}
