/*
 * Most fields have getters only, so they come in through reflection or deserialization. Only
 * appraiseFlag, collectFlag and rewardFlag have setters. Callers can change those three flags
 * locally, while every other value stays as loaded.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;

import java.io.Serializable;

/**
 * The detail of a data item (library): its resource (resTypeId, resUrl), creator, counters and the
 * current user's flags; ossState 1 means the file is ready, 2 refused (displayReason), 3/4 still
 * being processed.
 */
public class UserLibraryDetailVo implements Serializable {
    private int appraiseNum;
    /**
     * An int here, whereas ExamQuestionVo keeps its audioTime as a String.
     */
    private int audioTime;
    private long createDate;
    private User creator;
    private String description;
    private long libraryId;
    private String middleIcon;
    private String minDescription;
    /**
     * Held as a String, not a number, and not parsed here.
     */
    private String obtainCoin;
    private long pubTime;
    /**
     * A numeric type id that this class does not map to any name or behavior.
     */
    private long resTypeId;
    private String title;
    private String resUrl;
    private String contents;
    /**
     * The codes listed in the class comment are not checked here. Any other int is stored, and
     * callers must handle it when they branch.
     */
    private int ossState;
    /**
     * Null unless filled. The class comment ties it to ossState 2.
     */
    private String displayReason;
    /**
     * A String, so any page count must be parsed by the caller.
     */
    private String pages;
    private String resName;
    private boolean appraiseFlag;
    private boolean collectFlag;
    /**
     * Has a getter but no setter, unlike the other three flags, so it cannot be changed locally.
     */
    private boolean readFlag;
    private boolean rewardFlag;

    public int getAppraiseNum() {
        return appraiseNum;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public long getCreateDate() {
        return createDate;
    }

    public User getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    public long getLibraryId() {
        return libraryId;
    }

    public String getMiddleIcon() {
        return middleIcon;
    }

    public String getMinDescription() {
        return minDescription;
    }

    public String getObtainCoin() {
        return obtainCoin;
    }

    public long getPubTime() {
        return pubTime;
    }

    public long getResTypeId() {
        return resTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getContents() {
        return contents;
    }

    public int getOssState() {
        return ossState;
    }

    public String getDisplayReason() {
        return displayReason;
    }

    public boolean isAppraiseFlag() {
        return appraiseFlag;
    }

    public void setAppraiseFlag(boolean appraiseFlag) {
        this.appraiseFlag = appraiseFlag;
    }

    public boolean isCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public boolean isRewardFlag() {
        return rewardFlag;
    }

    public void setRewardFlag(boolean rewardFlag) {
        this.rewardFlag = rewardFlag;
    }

    public String getPages() {
        return pages;
    }

    public String getResName() {
        return resName;
    }
}
