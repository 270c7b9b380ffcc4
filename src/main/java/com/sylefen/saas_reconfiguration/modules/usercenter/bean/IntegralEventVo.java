/*
 * Holds the title and content that describe one points rule, as public fields read through getters
 * only.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 积分规则: one way to earn points.
 */
public class IntegralEventVo implements Serializable {

    public String title;
    public String content;

    public IntegralEventVo() {
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
