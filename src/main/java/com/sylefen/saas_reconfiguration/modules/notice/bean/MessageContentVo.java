/*
 * Holds the sender and body of a comment or appreciation notice: the sender's id, nickname, avatar
 * address and gender, plus the message and its origin.
 */
package com.sylefen.saas_reconfiguration.modules.notice.bean;

import java.io.Serializable;

/**
 * Content of a comment/appreciation notice; message and from are JSON texts.
 */
public class MessageContentVo implements Serializable {

    /**
     * userId is a String here, while LoginResultVo keeps its userId as a Long, so the two must be
     * converted before they are compared.
     */
    private String userId;
    private String nickname;
    private String avatarURL;
    private int gender;
    /**
     * message and from stay as raw strings in this bean; any parsing of their JSON happens in the
     * code that reads them.
     */
    private String message;
    private String from;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
