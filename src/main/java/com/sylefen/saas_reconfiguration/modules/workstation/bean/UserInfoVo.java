/*
 * Serializable user profile: id, real name, avatar, sex, department name and path, int codes for
 * anonymity, user type and lock, a certification photo string, and a list of TagInfoVo tags. Only
 * id, realName, deptPath and locked have setters; the rest change only through the public fields.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.TagInfoVo;
import java.io.Serializable;
import java.util.List;

public class UserInfoVo implements Serializable {

    public long id;
    public String realName;
    public String avatar;
    public int sex;
    public String deptName;
    public String deptPath;
    public int isAnonymous;
    public int userType;
    /**
     * The int behind both getLocked, which returns it raw, and isLocked, which tests it.
     */
    public int locked;
    public String certifyPhotoUrl;
    public List<TagInfoVo> userTagList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptPath() {
        return deptPath;
    }

    public void setDeptPath(String deptPath) {
        this.deptPath = deptPath;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public int getUserType() {
        return userType;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public String getCertifyPhotoUrl() {
        return certifyPhotoUrl;
    }

    public List<TagInfoVo> getUserTagList() {
        return userTagList;
    }

    /**
     * True only when locked is exactly 1; 0, 2 or -1 all give false, so after setLocked(2) this
     * reports unlocked.
     */
    public boolean isLocked() {
    return locked == 1;
    }
}
