/*
 * Request body for a new comment on a circle subject: AnswerDetailActivity fills in the subject
 * id, user id, text, anonymous flag, invitee ids and picture addresses, then turns it into JSON
 * for ApiClient.postComment. Ids and the anonymous flag are held as strings here, invitee ids as
 * boxed Longs, and nothing is checked or copied by the setters.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.io.Serializable;
import java.util.List;

public class CircleCommentVo implements Serializable {
    /**
     * AnswerDetailActivity never sets this list, so its comments leave it null.
     */
    private List<CourseItemBean> attachCourses;
    private String subjectId;
    private String userId;
    private String content;
    private String anonymousFlag;
    /**
     * Stays null when a comment has no pictures, because the activity sets it only from a
     * non-empty list of uploaded addresses.
     */
    private String[] imgURLs;
    private Long[] inviteeUserIds;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnonymousFlag() {
        return anonymousFlag;
    }

    public void setAnonymousFlag(String anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public String[] getImgURLs() {
        return imgURLs;
    }

    public void setImgURLs(String[] imgURLs) {
        this.imgURLs = imgURLs;
    }

    public Long[] getInviteeUserIds() {
        return inviteeUserIds;
    }

    public void setInviteeUserIds(Long[] inviteeUserIds) {
        this.inviteeUserIds = inviteeUserIds;
    }

    public List<CourseItemBean> getAttachCourses() {
        return attachCourses;
    }

    public void setAttachCourses(List<CourseItemBean> attachCourses) {
        this.attachCourses = attachCourses;
    }
}
