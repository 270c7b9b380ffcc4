/*
 * Read-only item of a course section: the object it points to, given by objId, objName and
 * objType, plus its section's id and name.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

public class CourseSectionItemVo implements Serializable {
    private long objId;
    private String objName;
    private int objType;
    private long sectionId;
    private String sectionName;
    /**
     * This is text here, while CourseSectionVo keeps totalItem as an int, so parse it before
     * comparing the two.
     */
    private String totalItem;

    public long getObjId() {
        return objId;
    }

    public String getObjName() {
        return objName;
    }

    public int getObjType() {
        return objType;
    }

    public long getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getTotalItem() {
        return totalItem;
    }
}
