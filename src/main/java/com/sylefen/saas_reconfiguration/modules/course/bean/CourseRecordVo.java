/*
 * Setter-based record of a user's course state within a company; only state can be read back
 * through a getter.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

/**
 * A course (objectId) a user of a company has completed, kept locally; state 2 means completed.
 */
public class CourseRecordVo implements Serializable {
    private int id;
    private String userId;
    private String orgId;
    private String objectId;
    /**
     * A new object holds 0 until setState is called, so a test for completion must compare with 2.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
