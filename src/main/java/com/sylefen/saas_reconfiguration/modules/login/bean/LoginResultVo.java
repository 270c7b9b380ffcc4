/*
 * Holds what a successful login returns: the user's identity and profile fields, the organisation
 * and service code, and several separate tokens. It is a plain serializable bean whose public
 * fields also have accessors, so callers may set values either way.
 */
package com.sylefen.saas_reconfiguration.modules.login.bean;

import java.io.Serializable;

/**
 * 登录结果: the signed-in user and the tokens the server hands out.
 */
public class LoginResultVo implements Serializable {

    /**
     * accessToken, schoMPAccessToken, rongCloudToken and authToken are four independent strings;
     * setting one leaves the others unchanged.
     */
    public String accessToken;
    /**
     * userId is a boxed Long and can be null, unlike orgId; unboxing it, as in long id =
     * vo.getUserId(), throws NullPointerException when the value is missing.
     */
    public Long userId;
    public String uuid;
    public String username;
    public String realName;
    public String nickname;
    public String avatar;  // 头像地址
    /**
     * gender is an int code that reads 0 until set.
     */
    public int gender;  // 性别
    public String mobile;  // 电话号码
    public String schoMPAccessToken;
    public String rongCloudToken;
    public String authToken;
    /**
     * orgId is a primitive long, so an unset value reads 0 rather than null.
     */
    public long orgId;  // 所属组织id
    public String svcCode;  // 服务类型编码

    public LoginResultVo() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSchoMPAccessToken() {
        return schoMPAccessToken;
    }

    public void setSchoMPAccessToken(String schoMPAccessToken) {
        this.schoMPAccessToken = schoMPAccessToken;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getSvcCode() {
        return svcCode;
    }

    public void setSvcCode(String svcCode) {
        this.svcCode = svcCode;
    }
}
