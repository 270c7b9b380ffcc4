/*
 * A serializable record of one signed-in account, which LoginBusiness stores and reloads. Most
 * members are plain fields with accessors. setUmId, setsId and setBoundCompanyId also push the new
 * value into CoreConfig, and the first two also into CorePreference, so those copies follow the
 * item only when the setters are used.
 */
package com.pingan.jar.utils.common;

import com.pingan.common.core.http.core.CoreConfig;
import com.pingan.common.core.storage.sp.CorePreference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginItem implements Serializable {
    /**
     * This value is fixed so that Java serialization matches stored forms to this class; changing
     * it makes copies written earlier unreadable.
     */
    public static final long serialVersionUID = 588L;

    public String openId;
    public String unionId;
    public String accessToken;
    public String refreshToken;
    /**
     * These fields start as "", while openId, unionId, the tokens, userName, sex, userPhoto and
     * the bound strings start as null, so getters on a fresh item return either.
     */
    public String umId = "";
    public String sId = "";
    public String tel = "";
    public String groupId = "";
    public String emplId = "";
    public String companyId = "";
    public String userStatus = "";
    public String jumpNo = "";
    /**
     * Starts at -1 rather than 0, so an item whose status was never set can be told apart from one
     * set to 0.
     */
    public int loginStatus = -1;
    public String userName;
    public String sex;
    public String userPhoto;
    public int matchNo;

    /**
     * Defaults to 0, which is BOUND_STATUS_FAILURE, so a new item reports isBounded as false until
     * the status is set to 1.
     */
    public int boundStatus;
    public String boundCompanyId;
    public String boundCompanyName;
    public String boundMobile;

    /**
     * Starts as an empty list. setListuserArr replaces the reference, so the field becomes null if
     * a caller passes null.
     */
    public List<UserCompanyInformationItem> listuserArr = new ArrayList<UserCompanyInformationItem>();

    public static final String OUTGOING_STATUS = "0";
    public static final String UNBINDING_STATUS = "2";

    public static final int BOUND_STATUS_SUCCESS = 1;
    public static final int BOUND_STATUS_FAILURE = 0;
    public static final String USER_STATUS_DISABLE = "0";

    public static final String USER_STATUS_SELECTED = "1";
    public static final String USER_STATUS_UNSELECTED = "2";
    public static final String USER_STATUS_NONE = "3";

    public List<UserCompanyInformationItem> getListuserArr() {
        return listuserArr;
    }

    public void setListuserArr(List<UserCompanyInformationItem> listuserArr) {
        this.listuserArr = listuserArr;
    }

    public int getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(int matchNo) {
        this.matchNo = matchNo;
    }

    public String getUmId() {
        return umId;
    }

    /**
     * Assigning the field directly, as Java deserialization does, skips the CoreConfig and
     * CorePreference updates below.
     */
    public void setUmId(String umId) {
        this.umId = umId;
        CoreConfig.setUmId(umId);
        CorePreference.getInstance().setUmid(umId);
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getsId() {
        return sId;
    }

    /**
     * Has the same side effects as setUmId; LoginBusiness.clearSid relies on them to blank the sid
     * in CoreConfig and CorePreference too.
     */
    public void setsId(String sId) {
        this.sId = sId;
        CoreConfig.setSid(sId);
        CorePreference.getInstance().setSid(sId);
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getJumpNo() {
        return jumpNo;
    }

    public void setJumpNo(String jumpNo) {
        this.jumpNo = jumpNo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Reads and writes the emplId field, although the accessor names drop the l.
     */
    public String getEmpId() {
        return emplId;
    }

    public void setEmpId(String empId) {
        this.emplId = empId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * True only when userStatus is USER_STATUS_SELECTED ("1"); null or any other status gives
     * false.
     */
    public boolean hasIdentity() {
        return USER_STATUS_SELECTED.equals(userStatus);
    }

    public int getBoundStatus() {
        return boundStatus;
    }

    public void setBoundStatus(int boundStatus) {
        this.boundStatus = boundStatus;
    }

    public String getBoundCompanyId() {
        return boundCompanyId;
    }

    /**
     * Unlike the other bound fields, this one is also pushed to CoreConfig.
     */
    public void setBoundCompanyId(String boundCompanyId) {
        this.boundCompanyId = boundCompanyId;
        CoreConfig.setBoundCompanyId(boundCompanyId);
    }

    public String getBoundCompanyName() {
        return boundCompanyName;
    }

    public void setBoundCompanyName(String boundCompanyName) {
        this.boundCompanyName = boundCompanyName;
    }

    public String getBoundMobile() {
        return boundMobile;
    }

    public void setBoundMobile(String boundMobile) {
        this.boundMobile = boundMobile;
    }

    public boolean isBounded() {
        return this.boundStatus == BOUND_STATUS_SUCCESS;
    }

    /**
     * Includes only umId, sId, tel and companyId, so printing the item leaves out the tokens and
     * names.
     */
    public String toString() {
        return " {\"umId\":\"" + umId +
                "\", sId\":\"" + sId +
                "\", tel\":\"" + tel +
                "\", companyId\":\"" + companyId + "\"}";

    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
