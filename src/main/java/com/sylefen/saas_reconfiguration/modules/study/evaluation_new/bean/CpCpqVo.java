/*
 * Mutable serializable description of one evaluation: an id, a name, a description and two image
 * URLs, a course tag name, the exam id it uses, participation counts, a max count and a shareable
 * flag.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean;

import java.io.Serializable;

public class CpCpqVo implements Serializable {
    private long id;
    private String name;
    private String description;
    private String imgUrl;
    /**
     * descImgUrl is a second image URL, kept apart from imgUrl.
     */
    private String descImgUrl;
    private String courseTagName;
    /**
     * Defaults to 0 until setExamId runs, which cannot be told apart from an explicit 0.
     */
    private long examId;
    /**
     * joinedUserCount, userJoinNum and maxCount are independent ints; this class never compares
     * them, so any rule relating them lives outside it.
     */
    private int joinedUserCount;
    private int userJoinNum;
    private int maxCount;
    /**
     * Defaults to false; isShareable follows the boolean getter naming, unlike CpCpqResultVo's
     * getLastReport.
     */
    private boolean shareable;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDescImgUrl() {
        return descImgUrl;
    }

    public void setDescImgUrl(String descImgUrl) {
        this.descImgUrl = descImgUrl;
    }

    public String getCourseTagName() {
        return courseTagName;
    }

    public void setCourseTagName(String courseTagName) {
        this.courseTagName = courseTagName;
    }

    public long getExamId() {
        return examId;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public int getJoinedUserCount() {
        return joinedUserCount;
    }

    public void setJoinedUserCount(int joinedUserCount) {
        this.joinedUserCount = joinedUserCount;
    }

    public int getUserJoinNum() {
        return userJoinNum;
    }

    public void setUserJoinNum(int userJoinNum) {
        this.userJoinNum = userJoinNum;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }
}
