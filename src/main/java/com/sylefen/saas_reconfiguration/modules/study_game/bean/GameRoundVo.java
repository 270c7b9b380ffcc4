/*
 * Links one course to a round: the course id as a long, the round's quest id, a parent name and a
 * name, plus a full CourseVo for its detail.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import java.io.Serializable;

/**
 * A downloadable course of a game round.
 */
public class GameRoundVo implements Serializable {

    private long courseId;
    private String questId;
    private String parentName;
    private String name;
    /**
     * courseId and courseDetailVo are set separately, so nothing here keeps the id equal to the id
     * inside the CourseVo. The detail is null until set.
     */
    private CourseVo courseDetailVo;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getQuestId() {
        return questId;
    }

    public void setQuestId(String questId) {
        this.questId = questId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CourseVo getCourseDetailVo() {
        return courseDetailVo;
    }

    public void setCourseDetailVo(CourseVo courseDetailVo) {
        this.courseDetailVo = courseDetailVo;
    }
}
