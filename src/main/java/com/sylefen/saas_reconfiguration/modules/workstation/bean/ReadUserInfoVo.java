/*
 * Serializable user entry, as used in the read and unread lists: id, real name, avatar string and
 * an int sex code. All are read through getters but public as fields.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class ReadUserInfoVo implements Serializable {

    public long id;
    public String realName;
    public String avatar;
    public int sex;

    public long getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }
}
