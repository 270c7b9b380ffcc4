/*
 * A read-only list item for one library entry: id, state code, title, icon, creator, times, type
 * name and view, appraise and coin counts. With no setters, values come only from reflection or
 * deserialization. Unset numbers read as 0 and unset references as null.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;

import java.io.Serializable;

public class UserLibraryVo implements Serializable {
    private long libraryId;
    /**
     * An int code whose values this class does not check.
     */
    private int state;
    private String title;
    private String smallIcon;
    private User creator;
    private long pubTime;
    private long createDate;
    /**
     * The resource type arrives here as a name, whereas UserLibraryDetailVo keeps a numeric
     * resTypeId.
     */
    private String resTypeName;
    private int viewNum;
    private int appraiseNum;
    private int coinNum;

    public long getLibraryId() {
        return libraryId;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public User getCreator() {
        return creator;
    }

    public long getPubTime() {
        return pubTime;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getResTypeName() {
        return resTypeName;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getAppraiseNum() {
        return appraiseNum;
    }

    public int getCoinNum() {
        return coinNum;
    }
}
