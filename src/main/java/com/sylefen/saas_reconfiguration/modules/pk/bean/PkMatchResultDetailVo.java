/*
 * Holds only the current user's side of a finished match, unlike PkMatchResultVo, which holds both
 * players. myResult lists the answers to each question while myMatchUserResult carries the totals;
 * questionVos supplies the question text and the options those answers refer to by id.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Review of a finished PK match: my result, my info, my answers and the questions.
 */
public class PkMatchResultDetailVo implements Serializable {

    private PkMatchUserResultVo myMatchUserResult;
    private PkUserInfoVo myUserInfo;
    /**
     * Entries point into questionVos through questionId and selectedOptionIds.
     */
    private List<PkQuestionResultVo> myResult;
    private List<PkQuestionVo> questionVos;

    public PkMatchUserResultVo getMyMatchUserResult() {
        return myMatchUserResult;
    }

    public void setMyMatchUserResult(PkMatchUserResultVo myMatchUserResult) {
        this.myMatchUserResult = myMatchUserResult;
    }

    public PkUserInfoVo getMyUserInfo() {
        return myUserInfo;
    }

    public void setMyUserInfo(PkUserInfoVo myUserInfo) {
        this.myUserInfo = myUserInfo;
    }

    public List<PkQuestionResultVo> getMyResult() {
        return myResult;
    }

    public void setMyResult(List<PkQuestionResultVo> myResult) {
        this.myResult = myResult;
    }

    public List<PkQuestionVo> getQuestionVos() {
        return questionVos;
    }

    public void setQuestionVos(List<PkQuestionVo> questionVos) {
        this.questionVos = questionVos;
    }
}
