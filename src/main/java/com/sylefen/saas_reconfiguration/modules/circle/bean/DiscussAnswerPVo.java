/*
 * Serializable bean holding an answer's text, anonymous flag, comment switch, attached courses,
 * course ids and picture addresses, with plain getters and setters. Unlike CircleCommentVo, its
 * flags are ints here, and its lists are stored as given.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.io.Serializable;
import java.util.List;

public class DiscussAnswerPVo implements Serializable {
    private List<CourseItemBean> attachCourses;
    private String content;
    /**
     * The int flags read 0 until set, and every list stays null until its setter is called;
     * nothing here keeps courseIds matched with attachCourses.
     */
    private int anonymousFlag;
    private int unableComment;
    private List<Long> courseIds;
    private List<String> imgURLs;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAnonymousFlag() {
        return anonymousFlag;
    }

    public void setAnonymousFlag(int anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public int getUnableComment() {
        return unableComment;
    }

    public void setUnableComment(int unableComment) {
        this.unableComment = unableComment;
    }

    public List<Long> getCourseIds() {
        return courseIds;
    }

    public void setCourseIds(List<Long> courseIds) {
        this.courseIds = courseIds;
    }

    public List<String> getImgURLs() {
        return imgURLs;
    }

    public void setImgURLs(List<String> imgURLs) {
        this.imgURLs = imgURLs;
    }

    public List<CourseItemBean> getAttachCourses() {
        return attachCourses;
    }

    public void setAttachCourses(List<CourseItemBean> attachCourses) {
        this.attachCourses = attachCourses;
    }
}
