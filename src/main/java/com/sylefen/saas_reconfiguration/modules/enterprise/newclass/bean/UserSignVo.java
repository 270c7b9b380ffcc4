/*
 * Serializable carrier of one user's sign record: definition name, nickname, avatar URL, gender,
 * sign state and three long times. Fields are public with getters but no setters, so they are
 * filled by direct assignment or deserialization; nothing here checks them.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

public class UserSignVo implements Serializable {

    public String signDefineName;
    public String nickName;
    public String avatarUrl;
    public int gender;
    public int signState;
    public long signTime;
    public long startTime;
    public long endTime;

    public String getSignDefineName() {
        return signDefineName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public int getSignState() {
        return signState;
    }

    public long getSignTime() {
        return signTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
