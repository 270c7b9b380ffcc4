/*
 * Carries a single lottery id as a serializable bean; the id stays 0 until setLotteryId is called.
 */
package com.sylefen.saas_reconfiguration.modules.raffle.bean;

import java.io.Serializable;

/**
 * The lottery tied to an activity.
 */
public class LotteryInfoVo implements Serializable {

    private long lotteryId;

    public long getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(long lotteryId) {
        this.lotteryId = lotteryId;
    }
}
