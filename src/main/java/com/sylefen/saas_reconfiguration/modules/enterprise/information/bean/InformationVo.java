/*
 * Serializable news item: a title, a classify name, a link to its content, a publish time as a
 * long, and a list of URLs, all read through getters.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.information.bean;

import java.io.Serializable;
import java.util.List;

public class InformationVo implements Serializable {

    public String title;
    public String classifyName;
    public String contentLink;
    public long publishTime;
    /**
     * Can be null when not set; getUrlList() returns this same list, not a copy.
     */
    public List<String> urlList;

    public String getTitle() {
        return title;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getContentLink() {
        return contentLink;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public List<String> getUrlList() {
        return urlList;
    }
}
