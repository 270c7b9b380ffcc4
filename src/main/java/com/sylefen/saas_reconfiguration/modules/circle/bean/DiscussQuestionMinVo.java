/*
 * Keeps only a long subjectId, a title and an int adoptAward, the reduced form that
 * DiscussAnswerVo and DiscussClassMiniVo embed. It has plain serializable getters and setters with
 * no checks.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;

public class DiscussQuestionMinVo implements Serializable {
    private long subjectId;
    private String title;
    private int adoptAward;

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAdoptAward() {
        return adoptAward;
    }

    public void setAdoptAward(int adoptAward) {
        this.adoptAward = adoptAward;
    }
}
