package com.sylefen.saas_reconfiguration.modules.activitys.bean;

/**
 * Detail of an activity: what the list shows plus its description; activityType LINK opens
 * activityUrl.
 */
public class ActivityDetailInfoVo extends ActivityInfoVo {

    private String activitydesc;

    public String getActivitydesc() {
        return activitydesc;
    }

    public void setActivitydesc(String activitydesc) {
        this.activitydesc = activitydesc;
    }
}
