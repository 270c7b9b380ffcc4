/*
 * Holds one reward card with an image URL, title, description and requirement, all of them
 * strings. Because the requirement is text and not a number, comparing it with a user's points
 * needs parsing outside this class.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 积分奖励: one reward that points can earn.
 */
public class IntegralRewardVo implements Serializable {

    public String imgUrl;
    public String title;
    public String requirement;  // 兑换条件
    public String description;

    public IntegralRewardVo() {
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getRequirement() {
        return requirement;
    }

    public String getDescription() {
        return description;
    }
}
