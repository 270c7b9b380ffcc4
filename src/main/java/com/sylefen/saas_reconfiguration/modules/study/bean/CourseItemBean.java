/*
 * Serializable course list item holding counts, times, price text, icon and title, plus the
 * competencies it belongs to as CompetencyVo entries.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;
import java.util.List;

public class CourseItemBean implements Serializable {
    private int appraiseNum;
    private String columnName;
    private int commentNum;
    /**
     * Null unless filled reflectively; getCompyVoLs returns the stored list itself, not a copy.
     */
    private List<CompetencyVo> compyVoLs;
    /**
     * courseId and courseType are the only fields with setters, so code that builds or retargets
     * an item can change just these two; all other fields stay at their defaults (0 or null)
     * unless filled reflectively.
     */
    private long courseId;
    private int courseType;
    private int favoriteNum;
    private long mediaSecond;
    private long modTime;
    /**
     * The price arrives already as text, so no numeric formatting is done here.
     */
    private String price2Str;
    private long pubTime;
    private int readNum;
    private int resTypeId;
    private String smallIcon;
    private int starNum;
    private String title;

    public int getAppraiseNum() {
        return appraiseNum;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public List<CompetencyVo> getCompyVoLs() {
        return compyVoLs;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public long getMediaSecond() {
        return mediaSecond;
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

    public int getResTypeId() {
        return resTypeId;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public int getStarNum() {
        return starNum;
    }

    public String getTitle() {
        return title;
    }
}
