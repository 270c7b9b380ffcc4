/*
 * Plain holder for a level's prize, reached through PkLevelVo.awardInfo; unset fields stay 0 or
 * null.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

/**
 * Award of reaching a PK level: coins, points and an extra prize text.
 */
public class PkAwardVo implements Serializable {

    private int coin;
    private int point;
    /**
     * Free text, kept beside the numeric coin and point amounts.
     */
    private String extra;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
