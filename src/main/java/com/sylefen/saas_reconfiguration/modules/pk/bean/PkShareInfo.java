/*
 * Three strings for sharing: a title, body text and an image link; nothing checks that any of them
 * is set.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

/**
 * What to share about a PK.
 */
public class PkShareInfo implements Serializable {

    private String title;
    private String content;
    /**
     * Link to the image, kept as plain text.
     */
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
