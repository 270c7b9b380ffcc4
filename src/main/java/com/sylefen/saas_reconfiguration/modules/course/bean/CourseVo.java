/*
 * Carries one course as read from the detail answer, mostly as read-only fields. Only
 * courseShowFlag, hasAppraised, hasFavrited, hasReaded, resUrl and compyVoLs have setters, so
 * those six are the state that can change after the object is filled. Getters hand back the held
 * values directly, including the compyVoLs list itself.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import com.sylefen.saas_reconfiguration.modules.study.bean.CompetencyVo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A course as the course detail answer gives it; compyStr holds the competency list as JSON text
 * (kept for offline copies), compyVoLs the parsed list.
 */
public class CourseVo implements Serializable {
    private int appraiseNum;
    private long audioTime;
    /**
     * Stored, not computed: starTotal 9 over starUserTotal 2 would give 4.5, but nothing here
     * checks avgStar against those two counts.
     */
    private float avgStar;
    private String columnId;
    private String columnName;
    private int commentNum;
    private ArrayList<CompetencyVo> compyVoLs;
    /**
     * Has a getter but no setter, and setCompyVoLs does not touch it, so once a new list is set
     * the text and the list can differ.
     */
    private String compyStr;
    private String contents;
    private String courseComment;
    /**
     * A second String id beside id; nothing here ties the two together.
     */
    private String courseId;
    private int courseShowFlag;
    private int courseType;
    private int curOrgFlag;
    private String description;
    private String downloadUrl;
    private boolean hasAppraised;
    /**
     * An int flag, unlike the boolean has-fields around it, so it is tested by comparing values.
     */
    private int hasExamFlag;
    private boolean hasFavrited;
    private boolean hasReaded;
    private String id;
    private int markStarNum;
    /**
     * audioTime and mediaSecond are two separate long values, and no conversion between them
     * happens here.
     */
    private long mediaSecond;
    private String middleIcon;
    private long modTime;
    /**
     * Held as text, so any numeric use needs parsing first.
     */
    private String pages;
    private String price2Str;
    private long pubTime;
    private String resName;
    private String resTypeId;
    private String resUrl;
    private int shareFlag;
    private String smallIcon;
    private int starTotal;
    private int starUserTotal;
    private long timestamp;
    private String title;

    public int getAppraiseNum() {
        return appraiseNum;
    }

    public long getAudioTime() {
        return audioTime;
    }

    public float getAvgStar() {
        return avgStar;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it changes this object; it is
     * null if never set.
     */
    public ArrayList<CompetencyVo> getCompyVoLs() {
        return compyVoLs;
    }

    public String getContents() {
        return contents;
    }

    public String getCourseComment() {
        return courseComment;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getCourseShowFlag() {
        return courseShowFlag;
    }

    public void setCourseShowFlag(int courseShowFlag) {
        this.courseShowFlag = courseShowFlag;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getCurOrgFlag() {
        return curOrgFlag;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isHasAppraised() {
        return hasAppraised;
    }

    public void setHasAppraised(boolean hasAppraised) {
        this.hasAppraised = hasAppraised;
    }

    public int getHasExamFlag() {
        return hasExamFlag;
    }

    public boolean isHasFavrited() {
        return hasFavrited;
    }

    public void setHasFavrited(boolean hasFavrited) {
        this.hasFavrited = hasFavrited;
    }

    public boolean isHasReaded() {
        return hasReaded;
    }

    public void setHasReaded(boolean hasReaded) {
        this.hasReaded = hasReaded;
    }

    public String getId() {
        return id;
    }

    public int getMarkStarNum() {
        return markStarNum;
    }

    public long getMediaSecond() {
        return mediaSecond;
    }

    public String getMiddleIcon() {
        return middleIcon;
    }

    public long getModTime() {
        return modTime;
    }

    public String getPages() {
        return pages;
    }

    public String getPrice2Str() {
        return price2Str;
    }

    public long getPubTime() {
        return pubTime;
    }

    public String getResName() {
        return resName;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public String getResUrl() {
        return resUrl;
    }

    /**
     * Replaces only resUrl; downloadUrl is a separate field and keeps its value.
     */
    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public int getStarTotal() {
        return starTotal;
    }

    public int getStarUserTotal() {
        return starUserTotal;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getCompyStr() {
        return compyStr;
    }

    /**
     * Stores the given list itself, so a later change by the caller shows through getCompyVoLs.
     */
    public void setCompyVoLs(ArrayList<CompetencyVo> compyVoLs) {
        this.compyVoLs = compyVoLs;
    }

    public String getSmallIcon() {
        return smallIcon;
    }
}
