/*
 * Holds one result for a cpq: its id and name, the id of its exam result, a level number and a
 * list of per-model entries. Each getter returns what its setter last stored. Unset numbers read
 * as 0.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean;

import java.io.Serializable;
import java.util.List;

public class CpSimResultVo implements Serializable {
    private long cpqId;
    private String cpqName;
    private long examResultId;
    private int comLevel;
    /**
     * The setter keeps the given list itself, not a copy, so later changes to that list show here.
     * It stays null until set.
     */
    private List<CpSimResultModelVo> modelList;

    public long getCpqId() {
        return cpqId;
    }

    public void setCpqId(long cpqId) {
        this.cpqId = cpqId;
    }

    public String getCpqName() {
        return cpqName;
    }

    public void setCpqName(String cpqName) {
        this.cpqName = cpqName;
    }

    public long getExamResultId() {
        return examResultId;
    }

    public void setExamResultId(long examResultId) {
        this.examResultId = examResultId;
    }

    public int getComLevel() {
        return comLevel;
    }

    public void setComLevel(int comLevel) {
        this.comLevel = comLevel;
    }

    public List<CpSimResultModelVo> getModelList() {
        return modelList;
    }

    public void setModelList(List<CpSimResultModelVo> modelList) {
        this.modelList = modelList;
    }
}
