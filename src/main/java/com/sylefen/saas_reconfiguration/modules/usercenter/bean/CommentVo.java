/*
 * Holds one discussion comment, with the subject title and group name stored beside the subject
 * and user ids. DiscussCommentAndContextVo nests it twice, once for the comment itself and once
 * for the comment it answers. The no-arg constructor leaves every field at its default, and only
 * getters exist.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 讨论评论: one comment of a discussion subject.
 */
public class CommentVo implements Serializable {

    public long subjectId;  // 所属主题id
    public String subjectTitle;  // 所属主题标题
    public long userId;
    public String userName;
    public String commentRemark;  // 评论内容
    public String groupName;  // 所属圈子名称
    /**
     * hits is an int and createTime a raw long, and this class converts neither one.
     */
    public int hits;  // 点赞数
    public long createTime;  // 评论时间

    public CommentVo() {
    }

    public long getSubjectId() {
        return subjectId;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommentRemark() {
        return commentRemark;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getHits() {
        return hits;
    }

    public long getCreateTime() {
        return createTime;
    }
}
