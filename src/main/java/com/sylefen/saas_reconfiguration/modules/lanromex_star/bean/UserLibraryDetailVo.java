package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import java.io.Serializable;

public class UserLibraryDetailVo implements Serializable {
    private boolean appraiseFlag;
    private int appraiseNum;
    private long audioTime;
    private boolean collectFlag;
    private long createDate;
    private String creator;
    private String description;
    private long libraryId;
    private String middleIcon;
    private String minDescription;
    private String obtainCoin;
    private long pubTime;
    private boolean readFlag;
    private long resTypeId;
    private boolean rewardFlag;
    private String title;

    public boolean isAppraiseFlag() {
        return appraiseFlag;
    }

    public int getAppraiseNum() {
        return appraiseNum;
    }

    public long getAudioTime() {
        return audioTime;
    }

    public boolean isCollectFlag() {
        return collectFlag;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreator() {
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

    public boolean isReadFlag() {
        return readFlag;
    }

    public long getResTypeId() {
        return resTypeId;
    }

    public boolean isRewardFlag() {
        return rewardFlag;
    }

    public String getTitle() {
        return title;
    }
}
