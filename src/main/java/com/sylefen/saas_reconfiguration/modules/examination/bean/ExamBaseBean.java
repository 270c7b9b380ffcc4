/*
 * Wraps three values in one serializable object: a boolean flag, a message string and a list of
 * ExamPaperQuestionsVo results. All three are mutable through plain accessors.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;
import java.util.List;

public class ExamBaseBean implements Serializable {
    private boolean flag;
    private String msg;
    /**
     * Null until set. getResult returns the stored list itself, so a caller that changes that list
     * changes this bean's list.
     */
    private List<ExamPaperQuestionsVo> result;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ExamPaperQuestionsVo> getResult() {
        return result;
    }

    public void setResult(List<ExamPaperQuestionsVo> result) {
        this.result = result;
    }
}
