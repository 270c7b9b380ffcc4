/*
 * Pairs a long classId and a name with a list of DiscussQuestionMinVo as a serializable bean. Its
 * setter keeps the given list by reference, and its getters return stored values unchanged, which
 * are null or 0 until set.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;
import java.util.List;

public class DiscussClassMiniVo implements Serializable {
    private long classId;
    private String name;
    private List<DiscussQuestionMinVo> questionLs;

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DiscussQuestionMinVo> getQuestionLs() {
        return questionLs;
    }

    public void setQuestionLs(List<DiscussQuestionMinVo> questionLs) {
        this.questionLs = questionLs;
    }
}
