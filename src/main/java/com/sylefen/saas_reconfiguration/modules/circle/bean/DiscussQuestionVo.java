/*
 * Carries long subject and group ids, a group name, title, content, adoptAward, answerCount, an
 * edit flag, a creation value, the viewer's favorite marker, image links and invitees as
 * UserInfo3rdVo. Every accessor only stores or returns a field. Anything never set keeps its
 * default (0, false or null), and lists are shared by reference with whoever set them.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;
import java.util.List;

public class DiscussQuestionVo implements Serializable {
    private long subjectId;
    /**
     * groupId is a long here but a String in DiscussSubject2MiniVo, ImgUrlVo, MyCircleVo and
     * TopicVo. Copying between these beans needs an explicit conversion, and a String id that is
     * not numeric cannot become this field.
     */
    private long groupId;
    private String groupName;
    private String title;
    private String content;
    private int adoptAward;
    private int answerCount;
    /**
     * canEditFlag is an int, not a boolean, so callers compare it against a value themselves, and
     * this class enforces no range.
     */
    private int canEditFlag;
    private long createDate;
    private boolean doYouFavorite;
    private List<String> imgURLs;
    private List<UserInfo3rdVo> inviteeUsers;

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public int getAdoptAward() {
        return adoptAward;
    }

    public void setAdoptAward(int adoptAward) {
        this.adoptAward = adoptAward;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getCanEditFlag() {
        return canEditFlag;
    }

    public void setCanEditFlag(int canEditFlag) {
        this.canEditFlag = canEditFlag;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public boolean isDoYouFavorite() {
        return doYouFavorite;
    }

    public void setDoYouFavorite(boolean doYouFavorite) {
        this.doYouFavorite = doYouFavorite;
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
