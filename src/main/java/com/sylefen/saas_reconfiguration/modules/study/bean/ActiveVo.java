/*
 * Read-only serializable view of one activity entry: URLs, icons, class and object identifiers,
 * and display titles.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

public class ActiveVo implements Serializable {
    /**
     * No setters or constructor exist, so every field keeps its default (null for strings, 0 for
     * numbers) unless filled by reflection or Java deserialization.
     */
    private String activityUrl;
    private String bigIcon;
    private String className;
    private int classType;
    private long id;
    private String imageUrl;
    private long objId;
    private int objType;
    private String smallIconUrl;
    private String title;
    private String topicalName;

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getBigIcon() {
        return bigIcon;
    }

    public String getClassName() {
        return className;
    }

    public int getClassType() {
        return classType;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getObjId() {
        return objId;
    }

    public int getObjType() {
        return objType;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicalName() {
        return topicalName;
    }
}
