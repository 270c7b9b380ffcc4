/*
 * Holds the reply that ClassDetailActivity.bindDetail() renders; that method treats a null
 * courseGroups as no stages and ignores an empty className.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 班级详情: the class name and its course stages, each with its course items.
 */
public class ClassItemVo implements Serializable {

    public long classId;
    public String className;
    /**
     * Returned as stored by getCourseGroups(); bindDetail() copies its elements rather than
     * keeping the list.
     */
    public List<CourseGroupVo> courseGroups;

    public long getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public List<CourseGroupVo> getCourseGroups() {
        return courseGroups;
    }
}
