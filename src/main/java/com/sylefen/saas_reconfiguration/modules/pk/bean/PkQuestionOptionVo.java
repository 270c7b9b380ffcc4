/*
 * One selectable option of a PkQuestionVo; answers refer to it by id through selectedOptionIds.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

/**
 * An option of a PK question; correct 1 marks the right one.
 */
public class PkQuestionOptionVo implements Serializable {

    private long id;
    private String content;
    /**
     * Int flag rather than a boolean; any value other than 1 reads as not the right option.
     */
    private int correct;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }
}
