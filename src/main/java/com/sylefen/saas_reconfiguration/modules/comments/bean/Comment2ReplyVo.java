/*
 * Plain serializable holder for one comment that another comment answers: its author (id, name,
 * photo, sex, level, terPosition), an anonymity flag, the reply text, a creation time and the
 * users it invites. CommentVo2 nests one as its parentComment. Every value is read and written
 * only through its getter and setter, with no checks and no derived values.
 */
package com.sylefen.saas_reconfiguration.modules.comments.bean;

import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;

import java.io.Serializable;
import java.util.List;

public class Comment2ReplyVo implements Serializable {
    private String commentId;
    private String userId;
    private String userName;
    private String userPhotoURL;
    private int userSex;
    private String level;
    private String terPosition;
    /**
     * Kept as a raw int; nothing in this class limits it to particular values, so any meaning
     * comes from the code that reads it.
     */
    private int anonymousFlag;
    private String replyComment;
    /**
     * Primitive long, so a reply built without a time reads 0 rather than null.
     */
    private long createTime;
    /**
     * No initializer: stays null until setInviteeUsers runs, so readers must allow a null list as
     * well as an empty one.
     */
    private List<UserInfo3rdVo> inviteeUsers;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhotoURL() {
        return userPhotoURL;
    }

    public void setUserPhotoURL(String userPhotoURL) {
        this.userPhotoURL = userPhotoURL;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTerPosition() {
        return terPosition;
    }

    public void setTerPosition(String terPosition) {
        this.terPosition = terPosition;
    }

    public int getAnonymousFlag() {
        return anonymousFlag;
    }

    public void setAnonymousFlag(int anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<UserInfo3rdVo> getInviteeUsers() {
        return inviteeUsers;
    }

    /**
     * Stores the caller's list itself, not a copy; later changes to that list show through
     * getInviteeUsers.
     */
    public void setInviteeUsers(List<UserInfo3rdVo> inviteeUsers) {
        this.inviteeUsers = inviteeUsers;
    }
}
