/*
 * The posting user as held by DiscussSubjectMiniVo: a String userId, a nickname, avasterURL, a
 * remark and sex as an int, all read-only.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

public class User implements Serializable {

    public String userId;
    public String nickName;
    public String avasterURL;
    public String remark;
    public int sex;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvasterURL() {
        return avasterURL;
    }

    public String getRemark() {
        return remark;
    }

    public int getSex() {
        return sex;
    }
}
