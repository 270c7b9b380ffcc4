/*
 * Serializable row holding a user id, a company id, an object id and a state, plus an int id;
 * getters and setters only, with no checks.
 */
package com.sylefen.saas_reconfiguration.modules.activitys.bean;

import java.io.Serializable;

/**
 * A local record that the user has entered an activity (state 2); one row per user, company and activity.
 */
public class RecordVo implements Serializable {

    /**
     * The id defaults to 0 until set.
     */
    private int id;
    private String userId;
    private String orgId;
    private String objectId;
    /**
     * Holds whatever value is set; the class comment gives 2 for entered, and nothing here
     * enforces that or the one-row rule.
     */
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
