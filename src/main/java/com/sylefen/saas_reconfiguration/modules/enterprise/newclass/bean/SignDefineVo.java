/*
 * One sign-in definition with its time window and its counters (total, signed, late and unsigned),
 * plus a sign-in rate kept as text and a last-update time.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

public class SignDefineVo implements Serializable {

    public long id;
    public String name;
    public long beginTime;
    public long endTime;
    public long latestUpdateTime;
    public int totalCount;
    public int signCount;
    public int lateCount;
    public int unSignCount;
    /**
     * Held as a String, so it is shown as given and not computed here from signCount and
     * totalCount.
     */
    public String signInRate;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getLatestUpdateTime() {
        return latestUpdateTime;
    }

    public int getTotalCount() {
        return totalCount;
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

    public String getSignInRate() {
        return signInRate;
    }
}
