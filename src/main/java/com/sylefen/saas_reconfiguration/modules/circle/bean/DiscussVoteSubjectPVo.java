/*
 * Collects a title, one image URL string, an int vote type, an int voteNum, a long end time and
 * the option texts into a serializable bean with plain accessors.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;
import java.util.List;

public class DiscussVoteSubjectPVo implements Serializable {
    private String title;
    private String imgURL;
    /**
     * voteType and voteNum are unchecked ints. Nothing here keeps voteNum within the size of
     * voteItems, so a caller must check that before relying on it.
     */
    private int voteType;
    private int voteNum;
    private long endTime;
    private List<String> voteItems;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<String> getVoteItems() {
        return voteItems;
    }

    public void setVoteItems(List<String> voteItems) {
        this.voteItems = voteItems;
    }
}
