/*
 * Holds the host's name, avatar and gender along with two long totals, all settable. Nothing is
 * derived, so each number is exactly what was set.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

/**
 * Results of an ended live.
 */
public class LiveFinishResultVo implements Serializable {

    private String liveUserName;
    private String avatarUrl;
    private int gender;
    /**
     * A long with no unit fixed here. Code that formats it as a duration must know its unit.
     */
    private long timeLimit;
    /**
     * A long, so counts past the int range fit. It reads 0 when unset.
     */
    private long totalCount;

    public String getLiveUserName() {
        return liveUserName;
    }

    public void setLiveUserName(String liveUserName) {
        this.liveUserName = liveUserName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
