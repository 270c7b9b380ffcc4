/*
 * Describes one stage of a column together with its course list. Callers can set only
 * _isAllDataLoaded and courseLs. description, stageId and stageName are read-only.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialColumnStageVo implements Serializable {
    /**
     * A marker set by callers about courseLs. It starts false, and nothing here changes it when
     * the list changes.
     */
    private boolean _isAllDataLoaded;
    /**
     * Typed as ArrayList rather than List, so setCourseLs accepts only an ArrayList. The getter
     * returns the stored list, so appending through it changes this stage.
     */
    private ArrayList<MaterialColumnCourseVo> courseLs;
    private String description;
    private long stageId;
    private String stageName;

    public boolean is_isAllDataLoaded() {
        return _isAllDataLoaded;
    }

    public void set_isAllDataLoaded(boolean _isAllDataLoaded) {
        this._isAllDataLoaded = _isAllDataLoaded;
    }

    public ArrayList<MaterialColumnCourseVo> getCourseLs() {
        return courseLs;
    }

    public void setCourseLs(ArrayList<MaterialColumnCourseVo> courseLs) {
        this.courseLs = courseLs;
    }

    public String getDescription() {
        return description;
    }

    public long getStageId() {
        return stageId;
    }

    public String getStageName() {
        return stageName;
    }
}
