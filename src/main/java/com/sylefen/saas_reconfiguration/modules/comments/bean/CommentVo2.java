/*
 * Serializable view of one comment with its author details, anonymity flag, text, time, hit count,
 * appraisal state, image addresses, invited users and attached CourseItemBean courses. A comment
 * it answers is nested as a Comment2ReplyVo in parentComment. Comment2ReplyVo has no parent field
 * of its own, so the nesting goes only one level deep. All state sits in plain fields behind
 * getters and setters, with no validation or computed values.
 */
package com.sylefen.saas_reconfiguration.modules.comments.bean;

import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.io.Serializable;
import java.util.List;

public class CommentVo2 implements Serializable {
    private String commentId;
    private String userId;
    private String userName;
    private String userPhotoURL;
    private int userSex;
    private String level;
    private String terPosition;
    private int anonymousFlag;
    private String commentRemark;
    private long createTime;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int hits;
    /**
     * The getter for this is isHasAppraised, which the bean naming rule for booleans maps back to
     * a property called hasAppraised. Renaming either side changes what name-based mapping sees.
     */
    private boolean hasAppraised;
    /**
     * This list, inviteeUsers and attachCourses have no initializer and stay null until their
     * setters run. Readers must check for null before iterating.
     */
    private List<String> imgURLs;
    private List<UserInfo3rdVo> inviteeUsers;
    private List<CourseItemBean> attachCourses;
    /**
     * Left null unless setParentComment is called, so code that shows the quoted comment must
     * check it first.
     */
    private Comment2ReplyVo parentComment;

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

    public boolean isHasAppraised() {
        return hasAppraised;
    }

    public void setHasAppraised(boolean hasAppraised) {
        this.hasAppraised = hasAppraised;
    }

    public List<String> getImgURLs() {
        return imgURLs;
    }

    public void setImgURLs(List<String> imgURLs) {
        this.imgURLs = imgURLs;
    }

    public List<UserInfo3rdVo> getInviteeUsers() {
        return inviteeUsers;
    }

    public void setInviteeUsers(List<UserInfo3rdVo> inviteeUsers) {
        this.inviteeUsers = inviteeUsers;
    }

    public List<CourseItemBean> getAttachCourses() {
        return attachCourses;
    }

    public void setAttachCourses(List<CourseItemBean> attachCourses) {
        this.attachCourses = attachCourses;
    }

    public Comment2ReplyVo getParentComment() {
        return parentComment;
    }

    /**
     * Keeps the given object by reference; changes made to it afterwards are visible through
     * getParentComment.
     */
    public void setParentComment(Comment2ReplyVo parentComment) {
        this.parentComment = parentComment;
    }
}
