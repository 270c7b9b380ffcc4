/*
 * Pairs a match id with a state code; PkMatchInfoVo and PkSubmitResultVo embed it so callers can
 * tell whether a match has ended.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

/**
 * A PK match; state 98/99 mean it has ended.
 */
public class PkMatchVo implements Serializable {

    private long matchId;
    private int state;

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
