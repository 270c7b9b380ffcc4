/*
 * Holds one line of the points ledger: the event name, a signed float score and the time the event
 * last occurred. Because eventScore is a float, summing many items can add rounding error; for
 * example, 0.1 added ten times need not equal exactly 1.0.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 积分明细: one scoring event of the user.
 */
public class IntegralAccountingItemVo implements Serializable {

    public String eventName;
    public float eventScore;  // 得分, negative for deductions
    public long lastestEventDate;  // 最近发生时间

    public IntegralAccountingItemVo() {
    }

    public String getEventName() {
        return eventName;
    }

    public float getEventScore() {
        return eventScore;
    }

    public long getLastestEventDate() {
        return lastestEventDate;
    }
}
