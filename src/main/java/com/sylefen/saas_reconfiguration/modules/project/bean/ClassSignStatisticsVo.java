/*
 * Counts for one sign-in session, with its time span and last update time, held in public fields
 * behind getters.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

public class ClassSignStatisticsVo implements Serializable {

    public long signId;
    public String signName;
    public long beginTime;
    public long endTime;
    public long lastUpdateTime;
    /**
     * Total users; the class does not check that signCount, lateCount and unSignCount add up to
     * it.
     */
    public int userCount;
    public int signCount;
    /**
     * Whether late users are also counted in signCount is not fixed here.
     */
    public int lateCount;
    public int unSignCount;

    public long getSignId() {
        return signId;
    }

    public String getSignName() {
        return signName;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getLateCount() {
        return lateCount;
    }

    public int getUnSignCount() {
        return unSignCount;
    }
}
