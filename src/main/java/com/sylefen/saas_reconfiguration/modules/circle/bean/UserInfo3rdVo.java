/*
 * Describes a user by a long id, a nick and a real name, an avasterURL string, an int sex code and
 * a list of TagInfoVo. It is a serializable bean whose accessors store and return fields
 * unchanged.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.TagInfoVo;

import java.io.Serializable;
import java.util.List;

public class UserInfo3rdVo implements Serializable {
    private long userId;
    private String nickName;
    private String realName;
    private String avasterURL;
    /**
     * sex is an unchecked int that reads 0 until set, and no values for it are defined in this
     * class.
     */
    private int sex;
    /**
     * The tag list is kept by reference from the setter and is null until set, so readers must
     * check before iterating.
     */
    private List<TagInfoVo> userTagList;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvasterURL() {
        return avasterURL;
    }

    public void setAvasterURL(String avasterURL) {
        this.avasterURL = avasterURL;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public List<TagInfoVo> getUserTagList() {
        return userTagList;
    }

    public void setUserTagList(List<TagInfoVo> userTagList) {
        this.userTagList = userTagList;
    }
}
