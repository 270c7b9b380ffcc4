/*
 * Carries a live host's profile for display: name, pictures, room id, description, follow and live
 * counts, the viewer's follow state and a state code. It is a plain serializable bean whose
 * setters store values as given, with no validation and no derived fields.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

/**
 * A live host (anchor): profile, counts and whether the user follows them.
 */
public class LiveUserDetailVo implements Serializable {

    private long liveUserId;
    private String name;
    private String avatarUrl;
    private int gender;
    private String imageUrl;
    /**
     * The room id is a String while liveUserId is a long, so the two are separate keys and not
     * interchangeable.
     */
    private String liveRoomId;
    private String description;
    /**
     * followCount and liveCount are ints that read 0 until set.
     */
    private int followCount;
    private int liveCount;
    /**
     * hadFollow (an int) and handFollow (a boolean) are stored separately and neither setter
     * touches the other, so code reading follow state has to use the same field its source fills.
     */
    private int hadFollow;
    private boolean handFollow;
    private int state;

    public long getLiveUserId() {
        return liveUserId;
    }

    public void setLiveUserId(long liveUserId) {
        this.liveUserId = liveUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public int getHadFollow() {
        return hadFollow;
    }

    public void setHadFollow(int hadFollow) {
        this.hadFollow = hadFollow;
    }

    public boolean isHandFollow() {
        return handFollow;
    }

    public void setHandFollow(boolean handFollow) {
        this.handFollow = handFollow;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
