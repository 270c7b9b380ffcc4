/*
 * Public-field record of one resource in a class scheme: its id, name and image link, plus two int
 * codes, resType and fileType, that the class leaves uninterpreted.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

public class ClassSchemeResVo implements Serializable {

    public long resId;
    public String resName;
    public int resType;
    public int fileType;
    public String imageUrl;

    public long getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public int getResType() {
        return resType;
    }

    public int getFileType() {
        return fileType;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
