/*
 * Serializable course theme card that combines the activity display fields also found in ActiveVo
 * with teacher data, a course count and a topical id. The three underscore-prefixed fields are the
 * only settable ones, so code outside this class can stamp each entry with its parent series id
 * and name and a show-more flag.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean.courestheme;

import java.io.Serializable;

public class NewTopicalVo implements Serializable {
    /**
     * Zero and null until set; NewSeriesVo does not set them, so they stay at their defaults
     * unless code outside this class fills them in.
     */
    private long _parentSeriesId;
    private String _parentSeriesName;
    /**
     * Defaults to false; is_showMore and set_showMore are its only accessors.
     */
    private boolean _showMore;
    private String activityUrl;
    private String bigIcon;
    private int classType;
    private int courseCount;
    /**
     * Both id and topicalId exist as separate longs, and nothing here keeps them equal.
     */
    private long id;
    private String imageUrl;
    private long objId;
    private int objType;
    private String smallIconUrl;
    private String teacherHead;
    private long teacherId;
    private String teacherName;
    private int teacherSex;
    private String title;
    private long topicalId;
    private String topicalName;

    public long get_parentSeriesId() {
        return _parentSeriesId;
    }

    public void set_parentSeriesId(long _parentSeriesId) {
        this._parentSeriesId = _parentSeriesId;
    }

    public String get_parentSeriesName() {
        return _parentSeriesName;
    }

    public void set_parentSeriesName(String _parentSeriesName) {
        this._parentSeriesName = _parentSeriesName;
    }

    public boolean is_showMore() {
        return _showMore;
    }

    public void set_showMore(boolean _showMore) {
        this._showMore = _showMore;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getBigIcon() {
        return bigIcon;
    }

    public int getClassType() {
        return classType;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getObjId() {
        return objId;
    }

    public int getObjType() {
        return objType;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public String getTeacherHead() {
        return teacherHead;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getTeacherSex() {
        return teacherSex;
    }

    public String getTitle() {
        return title;
    }

    public long getTopicalId() {
        return topicalId;
    }

    public String getTopicalName() {
        return topicalName;
    }
}
