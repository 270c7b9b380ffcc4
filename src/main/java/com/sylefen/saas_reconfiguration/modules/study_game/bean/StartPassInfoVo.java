/*
 * Identifies one content of a started pass by its quest content id and content id, together with
 * an int content type.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * One content of a started pass; contentType 1 is a course, others an exam.
 */
public class StartPassInfoVo implements Serializable {

    private String questContentId;
    private String contentId;
    /**
     * contentType is not checked here. It reads 0 until set.
     */
    private int contentType;

    public String getQuestContentId() {
        return questContentId;
    }

    public void setQuestContentId(String questContentId) {
        this.questContentId = questContentId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
