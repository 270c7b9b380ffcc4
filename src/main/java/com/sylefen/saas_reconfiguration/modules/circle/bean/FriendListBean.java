/*
 * Holds two selections side by side, chosen users as UserInfo3rdVo and chosen ids as Long, each
 * set independently. Nothing keeps them the same length or order, so a caller who updates one must
 * update the other.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;
import java.util.List;

public class FriendListBean implements Serializable {
    private List<UserInfo3rdVo> chosenList;
    private List<Long> chosenUserIdList;

    public List<UserInfo3rdVo> getChosenList() {
        return chosenList;
    }

    public void setChosenList(List<UserInfo3rdVo> chosenList) {
        this.chosenList = chosenList;
    }

    public List<Long> getChosenUserIdList() {
        return chosenUserIdList;
    }

    public void setChosenUserIdList(List<Long> chosenUserIdList) {
        this.chosenUserIdList = chosenUserIdList;
    }
}
