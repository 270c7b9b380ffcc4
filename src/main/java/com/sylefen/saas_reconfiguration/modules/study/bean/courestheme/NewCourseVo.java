/*
 * Read-only serializable course entry within a course theme, tagged with the stage it belongs to
 * through stageId and stageName.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean.courestheme;

import java.io.Serializable;

public class NewCourseVo implements Serializable {
    private String columnName;
    /**
     * courseId is a String here, while CourseItemBean and RecommendCourseVo use long, so matching
     * across them needs a conversion; CourseThemeRecord also stores it as a String.
     */
    private String courseId;
    private long modTime;
    private String price2Str;
    private long pubTime;
    private int readNum;
    private String smallIcon;
    private long stageId;
    private String stageName;
    private String title;

    public String getColumnName() {
        return columnName;
    }

    public String getCourseId() {
        return courseId;
    }

    public long getModTime() {
        return modTime;
    }

    public String getPrice2Str() {
        return price2Str;
    }

    public long getPubTime() {
        return pubTime;
    }

    public int getReadNum() {
        return readNum;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public long getStageId() {
        return stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public String getTitle() {
        return title;
    }
}
