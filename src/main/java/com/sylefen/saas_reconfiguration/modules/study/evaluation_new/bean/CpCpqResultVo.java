/*
 * Mutable serializable top of an evaluation report: the cpq id, name and image, an overall score
 * with its percent, an average score and type, a comparison type and level, the level reached,
 * model sub-items, the level items, and per-exam results. Everything here is plain field storage,
 * and no value is derived from another.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean;

import java.io.Serializable;
import java.util.List;

public class CpCpqResultVo implements Serializable {
    private long cpqId;
    private String cpqName;
    private String imgUrl;
    /**
     * score and avgScore are strings and scorePercent is an int, each set on its own, so callers
     * must not assume one was derived from another.
     */
    private String score;
    private int scorePercent;
    private String avgScore;
    private String avgType;
    /**
     * comType and comLevel are ints with no codes defined in this class.
     */
    private int comType;
    private int comLevel;
    private String cpqLevelName;
    private String cpqLevelDesc;
    /**
     * A list of plain strings, null until set.
     */
    private List<String> modelSubItems;
    /**
     * Null until set; like the other list setters, it stores the caller's reference.
     */
    private List<CpCpqLevelItemVo> cpCpqLevelItemVos;
    /**
     * Each entry groups model results under one exam id, so one report can hold several exams.
     */
    private List<CpCpqExamRelationResultVo> cpCpqExamRelationResultVos;
    /**
     * One field with three accessors: getLastReport and hasLastReport both return it unchanged, so
     * either can be used; setLastReport is its only writer, and it defaults to false.
     */
    private boolean lastReport;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getScorePercent() {
        return scorePercent;
    }

    public void setScorePercent(int scorePercent) {
        this.scorePercent = scorePercent;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getAvgType() {
        return avgType;
    }

    public void setAvgType(String avgType) {
        this.avgType = avgType;
    }

    public int getComType() {
        return comType;
    }

    public void setComType(int comType) {
        this.comType = comType;
    }

    public int getComLevel() {
        return comLevel;
    }

    public void setComLevel(int comLevel) {
        this.comLevel = comLevel;
    }

    public String getCpqLevelName() {
        return cpqLevelName;
    }

    public void setCpqLevelName(String cpqLevelName) {
        this.cpqLevelName = cpqLevelName;
    }

    public String getCpqLevelDesc() {
        return cpqLevelDesc;
    }

    public void setCpqLevelDesc(String cpqLevelDesc) {
        this.cpqLevelDesc = cpqLevelDesc;
    }

    public List<String> getModelSubItems() {
        return modelSubItems;
    }

    public void setModelSubItems(List<String> modelSubItems) {
        this.modelSubItems = modelSubItems;
    }

    public List<CpCpqLevelItemVo> getCpCpqLevelItemVos() {
        return cpCpqLevelItemVos;
    }

    public void setCpCpqLevelItemVos(List<CpCpqLevelItemVo> cpCpqLevelItemVos) {
        this.cpCpqLevelItemVos = cpCpqLevelItemVos;
    }

    public List<CpCpqExamRelationResultVo> getCpCpqExamRelationResultVos() {
        return cpCpqExamRelationResultVos;
    }

    public void setCpCpqExamRelationResultVos(List<CpCpqExamRelationResultVo> cpCpqExamRelationResultVos) {
        this.cpCpqExamRelationResultVos = cpCpqExamRelationResultVos;
    }

    public boolean getLastReport() {
        return lastReport;
    }

    public void setLastReport(boolean lastReport) {
        this.lastReport = lastReport;
    }

    /** True when an earlier report exists to compare with. */
    public boolean hasLastReport() {
        return lastReport;
    }
}
