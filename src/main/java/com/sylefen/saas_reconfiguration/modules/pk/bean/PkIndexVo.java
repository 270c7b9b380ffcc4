/*
 * Bundles two season and user pairs: seasonInfo goes with userInfo, and lastSeasonInfo goes with
 * lastUserInfo. Holds no logic, and any field is null until it is set.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

/**
 * PK home data: the current and last season and the user's info in each.
 */
public class PkIndexVo implements Serializable {

    private PkSeasonVo seasonInfo;
    /**
     * Previous season; read it together with lastUserInfo, not userInfo.
     */
    private PkSeasonVo lastSeasonInfo;
    private PkUserInfoVo userInfo;
    /**
     * The user's standing in lastSeasonInfo.
     */
    private PkUserInfoVo lastUserInfo;
    /**
     * Kept as a raw int; this class attaches no meaning to its values.
     */
    private int isSupportAppVer;

    public PkSeasonVo getSeasonInfo() {
        return seasonInfo;
    }

    public void setSeasonInfo(PkSeasonVo seasonInfo) {
        this.seasonInfo = seasonInfo;
    }

    public PkSeasonVo getLastSeasonInfo() {
        return lastSeasonInfo;
    }

    public void setLastSeasonInfo(PkSeasonVo lastSeasonInfo) {
        this.lastSeasonInfo = lastSeasonInfo;
    }

    public PkUserInfoVo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(PkUserInfoVo userInfo) {
        this.userInfo = userInfo;
    }

    public PkUserInfoVo getLastUserInfo() {
        return lastUserInfo;
    }

    public void setLastUserInfo(PkUserInfoVo lastUserInfo) {
        this.lastUserInfo = lastUserInfo;
    }

    public int getIsSupportAppVer() {
        return isSupportAppVer;
    }

    public void setIsSupportAppVer(int isSupportAppVer) {
        this.isSupportAppVer = isSupportAppVer;
    }
}
