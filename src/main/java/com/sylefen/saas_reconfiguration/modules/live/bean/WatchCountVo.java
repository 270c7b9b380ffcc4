/*
 * Holds two viewer counts of a live, the total and the current one, as longs that read 0 until
 * set; nothing here keeps the current count at or below the total.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

/**
 * Watch counts of a live: total and current.
 */
public class WatchCountVo implements Serializable {

    private long totalCount;
    private long currentCount;

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public long getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(long currentCount) {
        this.currentCount = currentCount;
    }
}
