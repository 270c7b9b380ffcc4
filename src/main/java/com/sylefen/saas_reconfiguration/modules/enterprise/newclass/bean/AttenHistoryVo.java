/*
 * One attendance record: the sign definition name, its start and end times, the time the user
 * signed, and a state kept as text, all read through getters.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

public class AttenHistoryVo implements Serializable {

    public String signDefineName;
    public long startTime;
    public long endTime;
    /**
     * A long like the window bounds, so it can be compared directly with startTime and endTime.
     */
    public long signTime;
    public String state;

    public String getSignDefineName() {
        return signDefineName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getSignTime() {
        return signTime;
    }

    public String getState() {
        return state;
    }
}
