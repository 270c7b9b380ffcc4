/*
 * Collects the values for one upload through setters only: classify ids, descriptions, resource
 * URL, icon and title. No getters exist, so only reflection or serialization can read them, and
 * unset fields stay null.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import java.io.Serializable;
import java.util.List;

public class UploadDataVo implements Serializable {
    /**
     * The list is stored by reference, so later changes to the caller's list show up here.
     */
    private List<String> classifyIds;
    private String description;
    private String minDescription;
    private String resUrl;
    private String smallIcon;
    private String title;

    public void setClassifyIds(List<String> classifyIds) {
        this.classifyIds = classifyIds;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMinDescription(String minDescription) {
        this.minDescription = minDescription;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
