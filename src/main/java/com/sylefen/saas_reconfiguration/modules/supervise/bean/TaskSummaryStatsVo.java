/*
 * Holds the completion counts for one classification, which is kept both as a display name and as
 * an int value, plus an optional tip. The fields are public with getters only. isShowTip is a
 * separate int flag, and this class does not require tip to be set when the flag is on.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.bean;

import java.io.Serializable;

public class TaskSummaryStatsVo implements Serializable {

    public String classifyName;
    public int classifyValue;
    public int completeUserCount;
    public int totalUserCount;
    public int isShowTip;
    public String tip;

    public String getClassifyName() {
        return classifyName;
    }

    public int getClassifyValue() {
        return classifyValue;
    }

    public int getCompleteUserCount() {
        return completeUserCount;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    public int getIsShowTip() {
        return isShowTip;
    }

    public String getTip() {
        return tip;
    }
}
