/*
 * Holds one coupon as received. Its helpers turn voucherType and the amount or discount fields
 * into display text and type checks.
 */
package com.pingan.base.module.http.model;

import com.pingan.jar.utils.NumberUtil;

public class UnuseCoupons {
    public boolean isNew;// 是否新
    //优惠券id
    public String voucherId;
    public String voucherName;
    // 优惠类型（1:现金券，2:抵用券）
    // 当优惠券类型为现金券时voucherAmt字段有值；当当优惠券类型为抵用券时，voucherDiscount有值
    public int voucherType;
    //优惠额度，单位：分
    public int voucherAmt;
    //优惠折扣
    public String voucherDiscount;
    //有效期开始时间
    public String expiredStartDateStr;
    //有效期结束时间
    public String expiredEndDateStr;
    //领取时间
    public String usingDate;

    public String expiredStartDate;

    public String expiredEndDate;

    public String voucherReceiveId;

    public String voucherSendId;

    public String getVoucherAmt() {
        // The amount in cents is divided by 100 and shown with one decimal, rounded: 1250 gives
        // 12.5 and 1299 gives 13.0.
        return String.format("%.1f", voucherAmt / 100f);
    }

    // 是否为现金券
    public boolean isCashType() {
        return voucherType == 1;
    }

    // 是否有减免
    public boolean isDiscount() {
        // Both isDiscount and isFree need type 2 and split on the parsed discount being above zero
        // or exactly zero; a negative value makes both false.
        return voucherType == 2 && NumberUtil.toFloat(voucherDiscount) > 0;
    }

    // 是否免费
    public boolean isFree() {
        return voucherType == 2 && NumberUtil.toFloat(voucherDiscount) == 0;
    }
}
