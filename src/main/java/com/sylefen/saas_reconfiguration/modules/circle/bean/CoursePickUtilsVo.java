/*
 * Serializable wrapper around one list of CourseItemBean, set through either constructor or the
 * setter; the list is kept by reference, and the no-argument constructor leaves it null.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.io.Serializable;
import java.util.List;

public class CoursePickUtilsVo implements Serializable {
    public CoursePickUtilsVo() {
    }

    public CoursePickUtilsVo(List<CourseItemBean> checkedCourseList) {
        this.checkedCourseList = checkedCourseList;
    }

    private List<CourseItemBean> checkedCourseList;

    public List<CourseItemBean> getCheckedCourseList() {
        return checkedCourseList;
    }

    public void setCheckedCourseList(List<CourseItemBean> checkedCourseList) {
        this.checkedCourseList = checkedCourseList;
    }
}
