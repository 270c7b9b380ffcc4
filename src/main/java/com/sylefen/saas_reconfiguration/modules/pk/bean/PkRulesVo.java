/*
 * Single-value holder for a match's countdown, embedded in PkMatchInfoVo.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

/**
 * Rules of a PK match: the answer time (ms).
 */
public class PkRulesVo implements Serializable {

    /**
     * A long, matching the usedTime fields.
     */
    private long countdown;

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }
}
