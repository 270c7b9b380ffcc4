/*
 * Litesuits ORM entity with an auto-increment key plus user id, topical id and course id columns.
 */
package com.sylefen.saas_reconfiguration.modules.study.db;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * The course a user last opened in a course theme (topical), kept locally (table
 * course_theme_record).
 */
@Table("course_theme_record")
public class CourseThemeRecord implements Serializable {

    /**
     * Assigned by the ORM on insert; no getter or setter exists, so code cannot read or choose it
     * through this class.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    private long id;
    @Column("_uid")
    private String uid;
    @Column("_topicalId")
    private long topicalId;
    @Column("_courseId")
    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * uid and topicalId have setters but no getters, so they are read back through ORM queries on
     * their columns, not through this class.
     */
    public void setTopicalId(long topicalId) {
        this.topicalId = topicalId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
