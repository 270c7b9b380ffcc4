/*
 * Pairs a PkUserInfoVo with the PkSeasonVo it belongs to, the same pairing PkIndexVo holds for the
 * current and last season.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

/**
 * A user's info in one season.
 */
public class PkUserSeasonVo implements Serializable {

    /**
     * The user's standing in seasonInfo, not in any other season.
     */
    private PkUserInfoVo userInfo;
    private PkSeasonVo seasonInfo;

    public PkUserInfoVo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(PkUserInfoVo userInfo) {
        this.userInfo = userInfo;
    }

    public PkSeasonVo getSeasonInfo() {
        return seasonInfo;
    }

    public void setSeasonInfo(PkSeasonVo seasonInfo) {
        this.seasonInfo = seasonInfo;
    }
}
