/*
 * Holds a short form of a discussion subject: its id, title, content and type. The type is a plain
 * String rather than an enum, so a code outside the listed ones is stored unchanged and must be
 * handled by whoever reads it.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 相关主题 (short form) of a comment.
 */
public class DiscussSubjectMiniVo implements Serializable {

    public long subjectId;
    public String title;
    public String content;
    public String type;  // UR01: 话题, VT03: 投票, AS07: 问答

    public DiscussSubjectMiniVo() {
    }

    public long getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
