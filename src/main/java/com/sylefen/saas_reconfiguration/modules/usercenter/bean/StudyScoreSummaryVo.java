/*
 * Holds the rows of the credit summary as StudyScoreSummaryItemVo items. itemList stays null until
 * it is set, and setItemList keeps the caller's list by reference.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 学分汇总 of a year.
 */
public class StudyScoreSummaryVo implements Serializable {

    public List<StudyScoreSummaryItemVo> itemList;

    public StudyScoreSummaryVo() {
    }

    public List<StudyScoreSummaryItemVo> getItemList() {
        return itemList;
    }

    public void setItemList(List<StudyScoreSummaryItemVo> itemList) {
        this.itemList = itemList;
    }
}
