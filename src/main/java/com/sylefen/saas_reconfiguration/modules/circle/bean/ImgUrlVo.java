/*
 * Collects a String group id, a long category id, title, content, an anonymous flag as text, image
 * URLs both as an array and as a second list named localUrls, invitee ids to add and to remove,
 * course ids with attached CourseItemBean objects, and audio id, URL and duration. It is a
 * serializable bean whose accessors only store and return, with arrays and lists kept by
 * reference.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.io.Serializable;
import java.util.List;

public class ImgUrlVo implements Serializable {
    private List<CourseItemBean> attachCourses;
    private String groupId;
    private long categoryId;
    private String title;
    private String content;
    /**
     * anonymousFlag is a String here, unlike the int of the same name in the other circle beans,
     * so it must be parsed or formatted when copied. A null or non-numeric text makes
     * Integer.parseInt throw.
     */
    private String anonymousFlag;
    /**
     * The getters return the very arrays the setters received, so a caller that writes into a
     * returned array changes this bean's state.
     */
    private String[] imgURLs;
    private List<String> localUrls;
    private long[] inviteeUserIds;
    /**
     * inviteeUserIds and removeInvitee are separate arrays, and nothing here stops one id from
     * appearing in both.
     */
    private long[] removeInvitee;
    /**
     * courseIds and attachCourses are set independently, so the ids need not match the attached
     * CourseItemBean objects.
     */
    private List<Long> courseIds;
    private long audioId;
    private String audioURL;
    private long audioDuration;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<String> getLocalUrls() {
        return localUrls;
    }

    public void setLocalUrls(List<String> localUrls) {
        this.localUrls = localUrls;
    }

    public long[] getInviteeUserIds() {
        return inviteeUserIds;
    }

    public void setInviteeUserIds(long[] inviteeUserIds) {
        this.inviteeUserIds = inviteeUserIds;
    }

    public long[] getRemoveInvitee() {
        return removeInvitee;
    }

    public void setRemoveInvitee(long[] removeInvitee) {
        this.removeInvitee = removeInvitee;
    }

    public List<Long> getCourseIds() {
        return courseIds;
    }

    public void setCourseIds(List<Long> courseIds) {
        this.courseIds = courseIds;
    }

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public String getAudioURL() {
        return audioURL;
    }

    public void setAudioURL(String audioURL) {
        this.audioURL = audioURL;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public List<CourseItemBean> getAttachCourses() {
        return attachCourses;
    }

    public void setAttachCourses(List<CourseItemBean> attachCourses) {
        this.attachCourses = attachCourses;
    }
}
