/*
 * Serializable bundle for one apps item: ids and version, name, description and logo, field
 * definitions, creator and sender with their times, int state codes, to and cc recipients, read
 * and score tallies with matching user lists, int permission flags, and grading and ranking info
 * in the nested holders. Every field is public and most have only a getter, so values are set by
 * writing the fields directly. The only setters are for submitState, toList and ccList, and
 * nothing in the class computes one field from another or checks them against each other.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

public class AppsInfoVo implements Serializable {

    public long id;
    public long mainId;
    public long submitId;
    public int ver;
    public String appsName;
    public String appsDesc;
    public String appsLogo;
    /**
     * Field definitions use AppsFieldVo; creator, sender and the to and cc lists use UserInfoVo
     * from this package.
     */
    public List<AppsFieldVo> appsFieldList;
    public UserInfoVo creator;
    public UserInfoVo sender;
    /**
     * createTime and sendTime are raw longs; this class fixes no unit or time zone for them.
     */
    public long createTime;
    public long sendTime;
    /**
     * submitState, optState and receiveType are int codes with no named constants here;
     * submitState alone has a setter.
     */
    public int submitState;
    public int optState;
    public int receiveType;
    public String currRefuseReason;
    public String markContent;
    public String scoreTip;
    /**
     * scoreNum, unScoreNum, readNum and unReadNum are stored counts, not the sizes of the matching
     * user lists, and nothing keeps them equal.
     */
    public int scoreNum;
    public int unScoreNum;
    public int readNum;
    public int unReadNum;
    /**
     * These is... flags and ccNotNull are ints, not booleans; the class gives no meaning to
     * particular values.
     */
    public int isAllowEditTo;
    public int isAllowEditCc;
    public int isToAnonymous;
    public int isCcAnonymous;
    public int isRequireToContent;
    public int isHideGradeToCreator;
    public int ccNotNull;
    /**
     * toMax and ccMax are plain ints that are never compared with the lengths of toList or ccList.
     */
    public int toMax;
    public int ccMax;
    public List<UserInfoVo> toList;
    public List<UserInfoVo> ccList;
    /**
     * toInfo and ccInfo carry their own totals, kept apart from toList and ccList; replacing a
     * list through its setter leaves the total unchanged.
     */
    public UsersInfo toInfo;
    public UsersInfo ccInfo;
    public GradeInfo gradeInfo;
    public RankInfo rankInfo;
    public AppsUserAuthVo userAuth;
    public List<ReadUserInfoVo> readUserList;
    public List<ReadUserInfoVo> unReadUserList;
    public List<ScoreUserInfoVo> scoreUserList;
    public List<ScoreUserInfoVo> unScoreUserList;
    public List<AppsKVVo> synopsis;

    public long getId() {
        return id;
    }

    public long getMainId() {
        return mainId;
    }

    public long getSubmitId() {
        return submitId;
    }

    public int getVer() {
        return ver;
    }

    public String getAppsName() {
        return appsName;
    }

    public String getAppsDesc() {
        return appsDesc;
    }

    public String getAppsLogo() {
        return appsLogo;
    }

    public List<AppsFieldVo> getAppsFieldList() {
        return appsFieldList;
    }

    public UserInfoVo getCreator() {
        return creator;
    }

    public UserInfoVo getSender() {
        return sender;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getSubmitState() {
        return submitState;
    }

    public void setSubmitState(int submitState) {
        this.submitState = submitState;
    }

    public int getOptState() {
        return optState;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public String getCurrRefuseReason() {
        return currRefuseReason;
    }

    public String getMarkContent() {
        return markContent;
    }

    public String getScoreTip() {
        return scoreTip;
    }

    public int getScoreNum() {
        return scoreNum;
    }

    public int getUnScoreNum() {
        return unScoreNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public int getIsAllowEditTo() {
        return isAllowEditTo;
    }

    public int getIsAllowEditCc() {
        return isAllowEditCc;
    }

    public int getIsToAnonymous() {
        return isToAnonymous;
    }

    public int getIsCcAnonymous() {
        return isCcAnonymous;
    }

    public int getIsRequireToContent() {
        return isRequireToContent;
    }

    public int getIsHideGradeToCreator() {
        return isHideGradeToCreator;
    }

    public int getToMax() {
        return toMax;
    }

    public int getCcMax() {
        return ccMax;
    }

    public List<UserInfoVo> getToList() {
        return toList;
    }

    /**
     * Stores the list given, not a copy, as setCcList does, so the caller and this object share it
     * afterwards.
     */
    public void setToList(List<UserInfoVo> toList) {
        this.toList = toList;
    }

    public List<UserInfoVo> getCcList() {
        return ccList;
    }

    public void setCcList(List<UserInfoVo> ccList) {
        this.ccList = ccList;
    }

    public UsersInfo getToInfo() {
        return toInfo;
    }

    public UsersInfo getCcInfo() {
        return ccInfo;
    }

    public GradeInfo getGradeInfo() {
        return gradeInfo;
    }

    public RankInfo getRankInfo() {
        return rankInfo;
    }

    public AppsUserAuthVo getUserAuth() {
        return userAuth;
    }

    public List<ReadUserInfoVo> getReadUserList() {
        return readUserList;
    }

    public List<ReadUserInfoVo> getUnReadUserList() {
        return unReadUserList;
    }

    public List<ScoreUserInfoVo> getScoreUserList() {
        return scoreUserList;
    }

    public List<ScoreUserInfoVo> getUnScoreUserList() {
        return unScoreUserList;
    }

    public List<AppsKVVo> getSynopsis() {
        return synopsis;
    }

    /**
     * Named like a boolean test but returns the raw int ccNotNull; callers compare it themselves.
     */
    public int isCcNotNull() {
    return ccNotNull;
    }
    
    /** Count of the people a submission was sent to or copied to. */
    public static class UsersInfo implements Serializable {
    /**
     * The only data of UsersInfo; it stays 0 until the field is written.
     */
    public int total;
    
    public int getTotal() {
    return total;
    }
    }
    
    /** Scoring summary of a submission. */
    public static class GradeInfo implements Serializable {
    public int isFinishGrade;
    /**
     * score is a double; isFinishGrade and hasMore are int flags whose values this class does not
     * interpret.
     */
    public double score;
    public int hasMore;
    /**
     * Uses ScoreUserInfoVo, the same type as scoreUserList and unScoreUserList in the outer class.
     */
    public List<ScoreUserInfoVo> gradeList;
    
    public int getIsFinishGrade() {
    return isFinishGrade;
    }
    
    public double getScore() {
    return score;
    }
    
    public int getHasMore() {
    return hasMore;
    }
    
    public List<ScoreUserInfoVo> getGradeList() {
    return gradeList;
    }
    }
    
    /** Whether the score ranking of the app is shown. */
    public static class RankInfo implements Serializable {
    /**
     * The only data of RankInfo, an int flag with no values defined here.
     */
    public int isShowRanking;
    
    public int getIsShowRanking() {
    return isShowRanking;
    }
    }
}
