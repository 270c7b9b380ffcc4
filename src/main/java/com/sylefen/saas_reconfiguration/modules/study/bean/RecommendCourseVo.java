/*
 * Read-only serializable course teaser: a long course id, a short description, an icon and a
 * title, all left at 0 or null unless filled reflectively.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

public class RecommendCourseVo implements Serializable {
    private long courseId;
    private String minDescription;
    private String smallIcon;
    private String title;

    public long getCourseId() {
        return courseId;
    }

    public String getMinDescription() {
        return minDescription;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getTitle() {
        return title;
    }
}
