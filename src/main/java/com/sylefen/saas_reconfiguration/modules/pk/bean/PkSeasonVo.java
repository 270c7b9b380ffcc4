/*
 * Describes a season: its two title lines, start and end times, a list of levels, and two links,
 * one for background music and one for the rules. The same class serves as both seasonInfo and
 * lastSeasonInfo in PkIndexVo, and as seasonInfo in PkUserSeasonVo.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A PK season: title, time span, levels, rewards and background music.
 */
public class PkSeasonVo implements Serializable {

    private long id;
    /**
     * Raw int kept as given; no values are interpreted here.
     */
    private int type;
    private String title;
    private String subTitle;
    /**
     * Start and end are independent longs, with no check that startTime comes before endTime.
     */
    private long startTime;
    private long endTime;
    private int rewards;
    private String bgmUrl;
    private String ruleUrl;
    /**
     * Levels as they were set; the class does not sort them by lvNo.
     */
    private List<PkLevelVo> lvList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getRewards() {
        return rewards;
    }

    public void setRewards(int rewards) {
        this.rewards = rewards;
    }

    public String getBgmUrl() {
        return bgmUrl;
    }

    public void setBgmUrl(String bgmUrl) {
        this.bgmUrl = bgmUrl;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public List<PkLevelVo> getLvList() {
        return lvList;
    }

    public void setLvList(List<PkLevelVo> lvList) {
        this.lvList = lvList;
    }
}
