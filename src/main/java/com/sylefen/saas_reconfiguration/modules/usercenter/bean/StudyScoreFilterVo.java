/*
 * Holds the credit filter choices as two lists of StudyScoreFilterItemVo, one for score types and
 * one for gain types. The setters keep the caller's list by reference, so later changes to a
 * passed list show through this object. Both lists stay null until they are set, so readers must
 * null-check them before iterating.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 学分筛选条件: score types and gain types.
 */
public class StudyScoreFilterVo implements Serializable {

    public List<StudyScoreFilterItemVo> scoreTypeList;  // 学分类型
    public List<StudyScoreFilterItemVo> gainTypeList;  // 获取方式

    public StudyScoreFilterVo() {
    }

    public List<StudyScoreFilterItemVo> getScoreTypeList() {
        return scoreTypeList;
    }

    public void setScoreTypeList(List<StudyScoreFilterItemVo> scoreTypeList) {
        this.scoreTypeList = scoreTypeList;
    }

    public List<StudyScoreFilterItemVo> getGainTypeList() {
        return gainTypeList;
    }

    public void setGainTypeList(List<StudyScoreFilterItemVo> gainTypeList) {
        this.gainTypeList = gainTypeList;
    }
}
