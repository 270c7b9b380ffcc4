/*
 * Holds a profile and activity summary for one user. It covers identity and avatar, tags, level,
 * the percentage of others beaten, study days and minutes, and counts of courses, quests, subjects
 * and their comments. It also holds the points total, the class count and the credit figures.
 * Every field is public and also has a getter/setter pair, so it can be filled either way. Counts
 * are plain ints or longs and no field is derived from another. Percentages and credit figures
 * arrive as preformatted strings that this class neither recalculates nor validates.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 学习统计 of a user for a year (or all years).
 */
public class StudyStatisticVo implements Serializable {

    /**
     * userId and orgId are longs here, while DownloadInfo holds the same kinds of ids as strings,
     * so moving ids between them needs explicit conversion.
     */
    public long userId;
    public long orgId;
    public String userRealName;
    public String userNickName;
    public String avatarURL;
    /**
     * gender is a raw int, and this class does not map it to labels.
     */
    public int gender;
    /**
     * userTagList stays null until it is set, so check it for null before iterating.
     */
    public List<TagInfoVo> userTagList;
    public int level;
    /**
     * beatingPercent is text, so whether it carries a percent sign depends on whoever fills it.
     * Parse it before comparing it.
     */
    public String beatingPercent;  // 超过的百分比
    public int daysOnCount;  // 学习天数
    /**
     * Minutes are longs while daysOnCount is an int. Converting minutes to hours is left to the
     * reader; for example, 135 minutes is 2 h 15 min.
     */
    public long minutesOnCount;  // 学习分钟
    public long minutesOnWeek;  // 本周学习分钟
    /**
     * usedYear holds years as strings in the order the filler supplied them, because nothing here
     * sorts them.
     */
    public List<String> usedYear;  // 有数据的年份
    /**
     * The course, quest and subject counters are independent ints, each filled separately, and
     * none is derived from another here.
     */
    public int courseOnCount;
    public int courseCommentOnCount;
    public int courseAwasomedOnCount;
    public int questOnCount;
    public int questStarOnCount;
    public int questScoreOnCount;
    public int subjectOnCount;
    public int subjectCommentOnCount;
    public int subjectAwasomedOnCount;
    /**
     * integralTotal is a long, but UserRankingVo.totalScore is an int, so copying this total into
     * it narrows the value.
     */
    public long integralTotal;  // 积分
    public int classOnCount;  // 班级数
    /**
     * scoreDisplayName and the two level names label the credit figures. The three StudyScoreStr
     * fields are preformatted text and must be parsed before any arithmetic.
     */
    public String scoreDisplayName;  // 学分展示名称
    public String scoreLevelFirstName;
    public String scoreLevelSecondName;
    public String totalStudyScoreStr;
    public String topStudyScoreStr;
    public String secondStudyScoreStr;
    /**
     * shareUrl is stored as given, with no validation or encoding here.
     */
    public String shareUrl;

    public StudyStatisticVo() {
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Like every setter in this class, it assigns with no checks, so zero or negative ids are kept
     * as given.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public List<TagInfoVo> getUserTagList() {
        return userTagList;
    }

    public void setUserTagList(List<TagInfoVo> userTagList) {
        this.userTagList = userTagList;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getBeatingPercent() {
        return beatingPercent;
    }

    public void setBeatingPercent(String beatingPercent) {
        this.beatingPercent = beatingPercent;
    }

    public int getDaysOnCount() {
        return daysOnCount;
    }

    public void setDaysOnCount(int daysOnCount) {
        this.daysOnCount = daysOnCount;
    }

    public long getMinutesOnCount() {
        return minutesOnCount;
    }

    public void setMinutesOnCount(long minutesOnCount) {
        this.minutesOnCount = minutesOnCount;
    }

    public long getMinutesOnWeek() {
        return minutesOnWeek;
    }

    public void setMinutesOnWeek(long minutesOnWeek) {
        this.minutesOnWeek = minutesOnWeek;
    }

    public List<String> getUsedYear() {
        return usedYear;
    }

    /**
     * The caller's list instance is kept, so later changes to that list show here too.
     */
    public void setUsedYear(List<String> usedYear) {
        this.usedYear = usedYear;
    }

    public int getCourseOnCount() {
        return courseOnCount;
    }

    public void setCourseOnCount(int courseOnCount) {
        this.courseOnCount = courseOnCount;
    }

    public int getCourseCommentOnCount() {
        return courseCommentOnCount;
    }

    public void setCourseCommentOnCount(int courseCommentOnCount) {
        this.courseCommentOnCount = courseCommentOnCount;
    }

    public int getCourseAwasomedOnCount() {
        return courseAwasomedOnCount;
    }

    public void setCourseAwasomedOnCount(int courseAwasomedOnCount) {
        this.courseAwasomedOnCount = courseAwasomedOnCount;
    }

    public int getQuestOnCount() {
        return questOnCount;
    }

    public void setQuestOnCount(int questOnCount) {
        this.questOnCount = questOnCount;
    }

    public int getQuestStarOnCount() {
        return questStarOnCount;
    }

    public void setQuestStarOnCount(int questStarOnCount) {
        this.questStarOnCount = questStarOnCount;
    }

    public int getQuestScoreOnCount() {
        return questScoreOnCount;
    }

    public void setQuestScoreOnCount(int questScoreOnCount) {
        this.questScoreOnCount = questScoreOnCount;
    }

    public int getSubjectOnCount() {
        return subjectOnCount;
    }

    public void setSubjectOnCount(int subjectOnCount) {
        this.subjectOnCount = subjectOnCount;
    }

    public int getSubjectCommentOnCount() {
        return subjectCommentOnCount;
    }

    public void setSubjectCommentOnCount(int subjectCommentOnCount) {
        this.subjectCommentOnCount = subjectCommentOnCount;
    }

    public int getSubjectAwasomedOnCount() {
        return subjectAwasomedOnCount;
    }

    public void setSubjectAwasomedOnCount(int subjectAwasomedOnCount) {
        this.subjectAwasomedOnCount = subjectAwasomedOnCount;
    }

    public long getIntegralTotal() {
        return integralTotal;
    }

    public void setIntegralTotal(long integralTotal) {
        this.integralTotal = integralTotal;
    }

    public int getClassOnCount() {
        return classOnCount;
    }

    public void setClassOnCount(int classOnCount) {
        this.classOnCount = classOnCount;
    }

    public String getScoreDisplayName() {
        return scoreDisplayName;
    }

    public void setScoreDisplayName(String scoreDisplayName) {
        this.scoreDisplayName = scoreDisplayName;
    }

    public String getScoreLevelFirstName() {
        return scoreLevelFirstName;
    }

    public void setScoreLevelFirstName(String scoreLevelFirstName) {
        this.scoreLevelFirstName = scoreLevelFirstName;
    }

    public String getScoreLevelSecondName() {
        return scoreLevelSecondName;
    }

    public void setScoreLevelSecondName(String scoreLevelSecondName) {
        this.scoreLevelSecondName = scoreLevelSecondName;
    }

    public String getTotalStudyScoreStr() {
        return totalStudyScoreStr;
    }

    public void setTotalStudyScoreStr(String totalStudyScoreStr) {
        this.totalStudyScoreStr = totalStudyScoreStr;
    }

    public String getTopStudyScoreStr() {
        return topStudyScoreStr;
    }

    public void setTopStudyScoreStr(String topStudyScoreStr) {
        this.topStudyScoreStr = topStudyScoreStr;
    }

    public String getSecondStudyScoreStr() {
        return secondStudyScoreStr;
    }

    public void setSecondStudyScoreStr(String secondStudyScoreStr) {
        this.secondStudyScoreStr = secondStudyScoreStr;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
