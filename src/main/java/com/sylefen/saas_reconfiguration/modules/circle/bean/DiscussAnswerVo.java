/*
 * Holds, as a mutable serializable bean with one getter and setter per field, a subject id, text
 * content, an author as UserInfo3rdVo, image links, several int flags, boolean per-viewer markers,
 * two counters, a compact DiscussQuestionMinVo and a list of CourseItemBean. No method computes or
 * checks anything. Every value is exactly what the last setter call or deserialization stored, and
 * fields never set keep Java defaults (0, false or null).
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.io.Serializable;
import java.util.List;

public class DiscussAnswerVo implements Serializable {
    /**
     * A long subjectId also appears in DiscussQuestionMinVo, reachable through questionVo. Nothing
     * here ties the two values together, so the caller must set both.
     */
    private long subjectId;
    private String content;
    private UserInfo3rdVo user;
    /**
     * The int flags (anonymousFlag, unableComment, canAdoptFlag) accept any int, and this class
     * checks none of their values.
     */
    private int anonymousFlag;
    private long createDate;
    /**
     * Kept by reference: setImgURLs stores the caller's list itself, so later changes to that list
     * show through getImgURLs, and null stays null.
     */
    private List<String> imgURLs;
    private int unableComment;
    private int canAdoptFlag;
    private boolean adopted;
    private boolean doYouAwesomed;
    private int awesomeCount;
    private boolean doYouFavorite;
    private boolean doYouOffered;
    private int offeredCount;
    /**
     * Java serialization of this bean also writes questionVo and every attachCourses element when
     * they are non-null, so those types must stay serializable too.
     */
    private DiscussQuestionMinVo questionVo;
    private List<CourseItemBean> attachCourses;

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserInfo3rdVo getUser() {
        return user;
    }

    public void setUser(UserInfo3rdVo user) {
        this.user = user;
    }

    public int getAnonymousFlag() {
        return anonymousFlag;
    }

    public void setAnonymousFlag(int anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public List<String> getImgURLs() {
        return imgURLs;
    }

    public void setImgURLs(List<String> imgURLs) {
        this.imgURLs = imgURLs;
    }

    public int getUnableComment() {
        return unableComment;
    }

    public void setUnableComment(int unableComment) {
        this.unableComment = unableComment;
    }

    public int getCanAdoptFlag() {
        return canAdoptFlag;
    }

    public void setCanAdoptFlag(int canAdoptFlag) {
        this.canAdoptFlag = canAdoptFlag;
    }

    public boolean isAdopted() {
        return adopted;
    }

    public void setAdopted(boolean adopted) {
        this.adopted = adopted;
    }

    public boolean isDoYouAwesomed() {
        return doYouAwesomed;
    }

    public void setDoYouAwesomed(boolean doYouAwesomed) {
        this.doYouAwesomed = doYouAwesomed;
    }

    public int getAwesomeCount() {
        return awesomeCount;
    }

    public void setAwesomeCount(int awesomeCount) {
        this.awesomeCount = awesomeCount;
    }

    public boolean isDoYouFavorite() {
        return doYouFavorite;
    }

    public void setDoYouFavorite(boolean doYouFavorite) {
        this.doYouFavorite = doYouFavorite;
    }

    public boolean isDoYouOffered() {
        return doYouOffered;
    }

    public void setDoYouOffered(boolean doYouOffered) {
        this.doYouOffered = doYouOffered;
    }

    public int getOfferedCount() {
        return offeredCount;
    }

    public void setOfferedCount(int offeredCount) {
        this.offeredCount = offeredCount;
    }

    public DiscussQuestionMinVo getQuestionVo() {
        return questionVo;
    }

    public void setQuestionVo(DiscussQuestionMinVo questionVo) {
        this.questionVo = questionVo;
    }

    public List<CourseItemBean> getAttachCourses() {
        return attachCourses;
    }

    public void setAttachCourses(List<CourseItemBean> attachCourses) {
        this.attachCourses = attachCourses;
    }
}
