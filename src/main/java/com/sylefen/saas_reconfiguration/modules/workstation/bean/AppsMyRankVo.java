/*
 * Serializable rank summary: an int isFinished flag, a surpass rate and an AppsRankInfoVo entry in
 * submitUserRank.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class AppsMyRankVo implements Serializable {

    public int isFinished;
    /**
     * Held as text and never parsed into a number here.
     */
    public String surpassRate;
    public AppsRankInfoVo submitUserRank;

    public int getIsFinished() {
        return isFinished;
    }

    public String getSurpassRate() {
        return surpassRate;
    }

    public AppsRankInfoVo getSubmitUserRank() {
        return submitUserRank;
    }
}
