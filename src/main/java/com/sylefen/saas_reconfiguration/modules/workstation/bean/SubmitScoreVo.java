/*
 * Serializable score input: an int score and a text, each with a getter and a setter.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class SubmitScoreVo implements Serializable {

    /**
     * An int, so a fractional score such as 8.5 cannot be stored here.
     */
    public int score;
    public String content;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
