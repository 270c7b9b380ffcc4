/*
 * Mutable serializable pair of lottery id and ticket string; the id defaults to 0 and the ticket
 * to null until their setters run.
 */
package com.sylefen.saas_reconfiguration.modules.raffle.bean;

import java.io.Serializable;

/**
 * A started lottery: its id and the ticket for the draw.
 */
public class LotteryStartResultVo implements Serializable {

    private long lotteryId;
    private String ticket;

    public long getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(long lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
