/*
 * One course item inside a stage: its own id, the id, name and int type of the resource it points
 * to, a column name, a compulsory flag and a state code.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

public class CourseItemVo implements Serializable {

    public long id;
    public long resourceId;
    public String resourceName;
    public int resourceType;
    public String columnName;
    /**
     * Kept as a String rather than a boolean, so callers compare its text value.
     */
    public String isCompulsory;
    public int state;

    public long getId() {
        return id;
    }

    public long getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getIsCompulsory() {
        return isCompulsory;
    }

    public int getState() {
        return state;
    }
}
