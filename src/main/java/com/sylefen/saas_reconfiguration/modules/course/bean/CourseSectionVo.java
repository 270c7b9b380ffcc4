/*
 * Read-only header of a course section with its id, name, object type and an int item count;
 * unlike the text count in CourseSectionItemVo, the count needs no parsing.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

public class CourseSectionVo implements Serializable {
    private int objType;
    private long sectionId;
    private String sectionName;
    private int totalItem;

    public int getObjType() {
        return objType;
    }

    public long getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getTotalItem() {
        return totalItem;
    }
}
