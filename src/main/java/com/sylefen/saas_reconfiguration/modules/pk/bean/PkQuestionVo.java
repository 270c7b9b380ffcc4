/*
 * One quiz question with its option list and an explanation made of text plus image links. Answers
 * in PkQuestionResultVo and PkSubmitQuestionVo point back to it by id.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A PK question with its options and explanation.
 */
public class PkQuestionVo implements Serializable {

    private long id;
    private String content;
    /**
     * The option ids here are the ones that selectedOptionIds in answers refer to.
     */
    private List<PkQuestionOptionVo> options;
    private String description;
    /**
     * Image links for the explanation, kept alongside the description text.
     */
    private List<String> descImages;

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

    public List<PkQuestionOptionVo> getOptions() {
        return options;
    }

    public void setOptions(List<PkQuestionOptionVo> options) {
        this.options = options;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getDescImages() {
        return descImages;
    }

    public void setDescImages(List<String> descImages) {
        this.descImages = descImages;
    }
}
