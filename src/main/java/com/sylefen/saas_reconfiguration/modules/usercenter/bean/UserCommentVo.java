/*
 * Holds one comment a user made on a course, which may reply to another user's comment. The course
 * name and the replied-to text are stored inline. The fields are public and only getters exist, so
 * whatever builds an instance assigns them directly.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 课程评论: one comment of the user on a course.
 */
public class UserCommentVo implements Serializable {

    /**
     * objId is a long course id, whereas ReadingHistoryVo and DownloadInfo hold courseId as a
     * String.
     */
    public long objId;  // 课程id
    public String objName;  // 课程名称
    public int courseType;  // 2: 系列课程
    public long userId;
    public String userName;
    public String commentRemark;
    /**
     * targetUserName and targetCommentRemark go with targetUserId, so check that id before showing
     * them.
     */
    public long targetUserId;  // 被回复的用户, 0 if none
    public String targetUserName;
    public String targetCommentRemark;  // 被回复的评论内容
    /**
     * hits is an int and createTime a raw long, and this class converts neither one.
     */
    public int hits;  // 点赞数
    public long createTime;

    public UserCommentVo() {
    }

    public long getObjId() {
        return objId;
    }

    public String getObjName() {
        return objName;
    }

    public int getCourseType() {
        return courseType;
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

    public long getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public String getTargetCommentRemark() {
        return targetCommentRemark;
    }

    public int getHits() {
        return hits;
    }

    public long getCreateTime() {
        return createTime;
    }
}
