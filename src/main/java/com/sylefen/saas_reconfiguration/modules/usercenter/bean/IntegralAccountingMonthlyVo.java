/*
 * Holds one month's points total. Both month and amount are strings, so they must be parsed before
 * any arithmetic.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 积分月结: the score total of one month.
 */
public class IntegralAccountingMonthlyVo implements Serializable {

    public String month;
    public String amount;  // 该月积分

    public IntegralAccountingMonthlyVo() {
    }

    public String getMonth() {
        return month;
    }

    public String getAmount() {
        return amount;
    }
}
