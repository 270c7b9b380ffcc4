/*
 * Groups three objects: the user's own CommentVo, the CommentVo it answers and the
 * DiscussSubjectMiniVo of its subject. Readers must null-check relComment before using it, and
 * relSubject too, because nothing here sets either one.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 我的评论: a comment with the comment it replies to and the subject it belongs to.
 */
public class DiscussCommentAndContextVo implements Serializable {

    public CommentVo comment;  // 本条评论
    public CommentVo relComment;  // 被回复的评论, null if none
    public DiscussSubjectMiniVo relSubject;  // 相关主题

    public DiscussCommentAndContextVo() {
    }

    public CommentVo getComment() {
        return comment;
    }

    public CommentVo getRelComment() {
        return relComment;
    }

    public DiscussSubjectMiniVo getRelSubject() {
        return relSubject;
    }
}
