/*
 * One won-prize entry: when it was won, the prize name and image, and a display name, each with a
 * getter and setter.
 */
package com.sylefen.saas_reconfiguration.modules.raffle.bean;

import java.io.Serializable;

/**
 * A prize the user has won.
 */
public class AwardHistoryVo implements Serializable {

    /**
     * A boxed Long, so it can be null when no time is set; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long dateTime;
    private String awardName;
    private String awardImg;
    private String displayName;

    public Long getDateTime() {
        return dateTime;
    }

    public void setDateTime(Long dateTime) {
        this.dateTime = dateTime;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAwardImg() {
        return awardImg;
    }

    public void setAwardImg(String awardImg) {
        this.awardImg = awardImg;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
