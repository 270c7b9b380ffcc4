/*
 * Holds the name of one user tag. StudyStatisticVo keeps a list of these in userTagList.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 用户标签.
 */
public class TagInfoVo implements Serializable {

    public String tagName;

    public TagInfoVo() {
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
