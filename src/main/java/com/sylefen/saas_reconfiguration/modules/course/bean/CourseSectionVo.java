package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

public class CourseSectionVo implements Serializable {
    private int objType;
    private long sectionId;
    private String sectionName;
    private String totalItem;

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
