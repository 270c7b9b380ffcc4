/*
 * Bundles a subject's identity and String type, title, content, question title, group, author, int
 * flags, award and adoption state, three counters, the viewer awesome marker, start and end
 * values, audio fields, images and invitees into a serializable bean. DiscussMyCommentVo links to
 * this type. Every accessor only stores or returns a field, and nothing is derived, so whoever
 * fills the bean must keep counters, flags and audio fields consistent.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;
import java.util.List;

public class DiscussSubject2MiniVo implements Serializable {
    private long subjectId;
    /**
     * type is a free String. No check here limits it to known values, and nothing links its value
     * to which other fields are filled.
     */
    private String type;
    private String title;
    private String content;
    private String questionTitle;
    /**
     * groupId is a String here, while DiscussQuestionVo uses a long under the same name.
     */
    private String groupId;
    private String groupName;
    private UserInfo3rdVo user;
    /**
     * anonymousFlag and topFlag are ints that accept any value. ImgUrlVo holds its anonymousFlag
     * as a String, so copying between the two needs a conversion.
     */
    private int anonymousFlag;
    private int topFlag;
    private int adoptAward;
    /**
     * adopted is a boolean beside the int adoptAward, and the class does not keep the two
     * consistent.
     */
    private boolean adopted;
    private int answerCount;
    private int awesomeCount;
    private int countOfComments;
    private boolean doYouAwesomed;
    /**
     * createDate and endDate are independent longs. No check keeps endDate at or after createDate,
     * and an unset one reads 0.
     */
    private long createDate;
    private long endDate;
    /**
     * The three audio fields are set separately, so an audioUrl can exist with audioState or
     * audioDuration left at 0. TopicVo adds an audioId that this bean lacks.
     */
    private String audioUrl;
    private int audioState;
    private long audioDuration;
    /**
     * Both lists are kept by reference from their setters and are null, not empty, until set.
     */
    private List<String> imgURLs;
    private List<UserInfo3rdVo> inviteeUsers;

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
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

    public int getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public int getAdoptAward() {
        return adoptAward;
    }

    public void setAdoptAward(int adoptAward) {
        this.adoptAward = adoptAward;
    }

    public boolean isAdopted() {
        return adopted;
    }

    public void setAdopted(boolean adopted) {
        this.adopted = adopted;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getAwesomeCount() {
        return awesomeCount;
    }

    public void setAwesomeCount(int awesomeCount) {
        this.awesomeCount = awesomeCount;
    }

    public int getCountOfComments() {
        return countOfComments;
    }

    public void setCountOfComments(int countOfComments) {
        this.countOfComments = countOfComments;
    }

    public boolean isDoYouAwesomed() {
        return doYouAwesomed;
    }

    public void setDoYouAwesomed(boolean doYouAwesomed) {
        this.doYouAwesomed = doYouAwesomed;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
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
}
