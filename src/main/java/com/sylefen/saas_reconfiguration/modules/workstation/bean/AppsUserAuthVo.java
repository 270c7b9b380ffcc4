/*
 * Serializable set of int flags: isAllowComment, isNeedScore, the isShow... flags and recall.
 * Every field is public, and all but recall have only a getter.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class AppsUserAuthVo implements Serializable {

    public int isAllowComment;
    public int isNeedScore;
    public int isShowScore;
    public int isShowReScore;
    public int isShowRefuse;
    public int isShowEdit;
    public int isShowMark;
    /**
     * recall is the only field with a setter; the class gives none of these ints a meaning.
     */
    public int recall;

    public int getIsAllowComment() {
        return isAllowComment;
    }

    public int getIsNeedScore() {
        return isNeedScore;
    }

    public int getIsShowScore() {
        return isShowScore;
    }

    public int getIsShowReScore() {
        return isShowReScore;
    }

    public int getIsShowRefuse() {
        return isShowRefuse;
    }

    public int getIsShowEdit() {
        return isShowEdit;
    }

    public int getIsShowMark() {
        return isShowMark;
    }

    public int getRecall() {
        return recall;
    }

    public void setRecall(int recall) {
        this.recall = recall;
    }
}
