/*
 * Holds a comment's String id, remark text, creation value, hit count and the viewer's awesome
 * flag, and links it to a parent Comment2ReplyVo and a DiscussSubject2MiniVo. It is a plain
 * serializable bean: setters store, getters return, and nothing is derived or validated.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import com.sylefen.saas_reconfiguration.modules.comments.bean.Comment2ReplyVo;

import java.io.Serializable;

public class DiscussMyCommentVo implements Serializable {
    private String commentId;
    private String commentRemark;
    /**
     * This field is named createTime, unlike createDate in the other circle beans, so name-based
     * mapping must use this exact name.
     */
    private long createTime;
    private int hits;
    private boolean doYouAwesomed;
    /**
     * Either linked object is null when never set, so readers must check before following
     * getParentComment or getSubjectVo.
     */
    private Comment2ReplyVo parentComment;
    private DiscussSubject2MiniVo subjectVo;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentRemark() {
        return commentRemark;
    }

    public void setCommentRemark(String commentRemark) {
        this.commentRemark = commentRemark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public boolean isDoYouAwesomed() {
        return doYouAwesomed;
    }

    public void setDoYouAwesomed(boolean doYouAwesomed) {
        this.doYouAwesomed = doYouAwesomed;
    }

    public Comment2ReplyVo getParentComment() {
        return parentComment;
    }

    public void setParentComment(Comment2ReplyVo parentComment) {
        this.parentComment = parentComment;
    }

    public DiscussSubject2MiniVo getSubjectVo() {
        return subjectVo;
    }

    public void setSubjectVo(DiscussSubject2MiniVo subjectVo) {
        this.subjectVo = subjectVo;
    }
}
