/*
 * Holds a subject's String and long identifiers, group, publish type, title, content, an author of
 * type User rather than UserInfo3rdVo, anonymity, a creation value, counters kept as Strings,
 * viewer markers, a single image and an image list, invitees, attached courses, audio fields, and
 * a stage value with a finish marker. As a serializable bean it only stores and returns fields.
 * Nothing derives one field from another, so callers must keep related fields consistent.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.io.Serializable;
import java.util.List;

public class TopicVo implements Serializable {
    /**
     * countOfComments is a String here but an int in DiscussSubject2MiniVo. Code that needs a
     * number must parse it and handle null or non-numeric text, because Integer.parseInt throws on
     * both.
     */
    private String countOfComments;
    /** 3: the vote has ended its collecting stage. */
    private int objStage;
    /**
     * finishFlag and objStage are set separately. Nothing here sets finishFlag when objStage
     * reaches 3, or the reverse, so readers must not assume they agree.
     */
    private boolean finishFlag;
    /**
     * There are three identifiers: id as a String, and subjectId and objId as longs. None is
     * derived from another, and a long left unset reads 0, which cannot be told apart from a real
     * 0.
     */
    private String id;
    private long subjectId;
    private long objId;
    /**
     * groupId is a String, matching MyCircleVo and ImgUrlVo but not the long in DiscussQuestionVo.
     */
    private String groupId;
    private String groupName;
    private String publishType;
    private String title;
    private String content;
    /**
     * User is a different type from the UserInfo3rdVo author used by the other circle beans, so
     * converting between them needs explicit field mapping.
     */
    private User user;
    private int anonymousFlag;
    private long createDate;
    /**
     * awasomCount and offeredCoinNums are Strings, so comparing them compares text: "9" orders
     * after "10" unless both are parsed first.
     */
    private String awasomCount;
    private String offeredCoinNums;
    /**
     * The four viewer booleans default to false, so an unset bean reads as not awesomed, not
     * favorited, not offered and not appraised.
     */
    private boolean doYouAwesomed;
    private boolean doYouFavorite;
    private boolean doYouOffered;
    private boolean hasAppraised;
    /**
     * imgURL holds one link beside the imgURLs list. The two are independent, and either may be
     * null while the other is set.
     */
    private String imgURL;
    private List<String> imgURLs;
    private List<UserInfo3rdVo> inviteeUsers;
    private List<CourseItemBean> attachCourses;
    /**
     * audioId, audioUrl, audioState and audioDuration are filled separately. With none set,
     * audioId and audioDuration read 0 and audioUrl reads null.
     */
    private long audioId;
    private String audioUrl;
    private int audioState;
    private long audioDuration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPublishType() {
        return publishType;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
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

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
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

    public String getAwasomCount() {
        return awasomCount;
    }

    public void setAwasomCount(String awasomCount) {
        this.awasomCount = awasomCount;
    }

    public String getOfferedCoinNums() {
        return offeredCoinNums;
    }

    public void setOfferedCoinNums(String offeredCoinNums) {
        this.offeredCoinNums = offeredCoinNums;
    }

    public boolean isDoYouAwesomed() {
        return doYouAwesomed;
    }

    public void setDoYouAwesomed(boolean doYouAwesomed) {
        this.doYouAwesomed = doYouAwesomed;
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

    public boolean isHasAppraised() {
        return hasAppraised;
    }

    public void setHasAppraised(boolean hasAppraised) {
        this.hasAppraised = hasAppraised;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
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

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getAudioState() {
        return audioState;
    }

    public void setAudioState(int audioState) {
        this.audioState = audioState;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getCountOfComments() {
        return countOfComments;
    }

    public void setCountOfComments(String countOfComments) {
        this.countOfComments = countOfComments;
    }

    public int getObjStage() {
        return objStage;
    }

    public void setObjStage(int objStage) {
        this.objStage = objStage;
    }

    public boolean isFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(boolean finishFlag) {
        this.finishFlag = finishFlag;
    }
}
