/*
 * Read-only view of a class notice: public fields for the title, text, image link and publish
 * time, with getters but no setters.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

public class ClassNoticeVo implements Serializable {

    public String title;
    public String content;
    public String imageUrl;
    public long pubTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getPubTime() {
        return pubTime;
    }
}
