/*
 * Serializable ranking entry: an int rank, a double score, the long submitId it belongs to and a
 * UserInfoVo for the user. user stays null unless the field is written.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class AppsRankInfoVo implements Serializable {

    public int rank;
    public double score;
    public long submitId;
    public UserInfoVo user;

    public int getRank() {
        return rank;
    }

    public double getScore() {
        return score;
    }

    public long getSubmitId() {
        return submitId;
    }

    public UserInfoVo getUser() {
        return user;
    }
}
