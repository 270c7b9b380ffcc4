/*
 * Read-only figures for one user: appraise and share counts as ints, a coin count as a string, and
 * the User they belong to.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;
import java.io.Serializable;

public class UserLibraryCelebrityVo implements Serializable {
    private int appraiseCount;
    /**
     * Unlike the other counts, this is a String, so it is never parsed or summed here.
     */
    private String coinCount;
    private int shareCount;
    private User user;

    public int getAppraiseCount() {
        return appraiseCount;
    }

    public String getCoinCount() {
        return coinCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public User getUser() {
        return user;
    }
}
