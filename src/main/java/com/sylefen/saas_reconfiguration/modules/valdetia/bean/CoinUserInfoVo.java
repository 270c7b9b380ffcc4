/*
 * Holds an avatar URL and a gender in private fields that are read through getters only. The class
 * defines no setters and no constructor.
 */
package com.sylefen.saas_reconfiguration.modules.valdetia.bean;

import java.io.Serializable;

public class CoinUserInfoVo implements Serializable {
    private String avatarUrl;
    private int gender;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getGender() {
        return gender;
    }
}
