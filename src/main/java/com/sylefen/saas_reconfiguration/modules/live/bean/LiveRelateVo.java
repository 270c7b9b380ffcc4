/*
 * Gathers the identifiers and settings for one live into a single mutable object so they can be
 * passed together. Ids differ in type: liveId is a long, while chatRoomId, liveRoomId and level
 * are strings. Comparing them with numeric ids elsewhere therefore needs a conversion.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a host needs to push a live: publish URL, chat room, resources and quality level.
 */
public class LiveRelateVo implements Serializable {

    private long liveId;
    private String mixedUuid;
    private String publishUrl;
    /**
     * A String here, while ChatRoomUserVo holds chatRoomId as a long. Long.parseLong("123") gives
     * 123, but it throws NumberFormatException on non-numeric text.
     */
    private String chatRoomId;
    private String chatRoomUuid;
    /**
     * Reads 0 if never set, so a 0 cannot be told apart from a real value.
     */
    private long realBeginTime;
    /**
     * Not marked transient, so Java serialization of this object writes the token along with the
     * other fields.
     */
    private String schoSPAccessToken;
    private String liveRoomId;
    /**
     * Kept as a String, so any numeric level must be parsed by the caller.
     */
    private String level;
    /**
     * Null until set. getResourceList returns the stored list, so edits made through it change
     * this object.
     */
    private List<LiveResourceVo> resourceList;

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getMixedUuid() {
        return mixedUuid;
    }

    public void setMixedUuid(String mixedUuid) {
        this.mixedUuid = mixedUuid;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getChatRoomUuid() {
        return chatRoomUuid;
    }

    public void setChatRoomUuid(String chatRoomUuid) {
        this.chatRoomUuid = chatRoomUuid;
    }

    public long getRealBeginTime() {
        return realBeginTime;
    }

    public void setRealBeginTime(long realBeginTime) {
        this.realBeginTime = realBeginTime;
    }

    public String getSchoSPAccessToken() {
        return schoSPAccessToken;
    }

    public void setSchoSPAccessToken(String schoSPAccessToken) {
        this.schoSPAccessToken = schoSPAccessToken;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<LiveResourceVo> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<LiveResourceVo> resourceList) {
        this.resourceList = resourceList;
    }
}
