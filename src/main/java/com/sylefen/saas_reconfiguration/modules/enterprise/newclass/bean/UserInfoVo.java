/*
 * Full profile of a user: account and real names, nickname, avasterURL, sex as both an int and a
 * gender string, contact details, education with its id, position, organisation and department
 * names, certifyNumber and certifyPhoto, remark, level with its name, and integralAmountStr. Only
 * nickname, avasterURL, sex, gender, education, educationId, certifyPhoto and remark have setters;
 * the other fields have getters only.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

public class UserInfoVo implements Serializable {

    public String userId;
    public String username;
    public String realName;
    public String nickName;
    public String avasterURL;
    /**
     * sex and gender are stored separately, and their setters do not update each other, so
     * changing one leaves the other as it was.
     */
    public int sex;
    public String gender;
    public String mobile;
    public String email;
    /**
     * education and educationId are likewise independent: setEducation() does not change
     * educationId, so a caller changing the choice has to set both.
     */
    public String education;
    public long educationId;
    public String position;
    public String orgName;
    public String deptName;
    public String deptFullName;
    public String certifyNumber;
    public String certifyPhoto;
    public String remark;
    public int level;
    public String levelName;
    /**
     * Kept as text, so nothing here parses or adds it up.
     */
    public String integralAmountStr;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public long getEducationId() {
        return educationId;
    }

    public void setEducationId(long educationId) {
        this.educationId = educationId;
    }

    public String getPosition() {
        return position;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptFullName() {
        return deptFullName;
    }

    public String getCertifyNumber() {
        return certifyNumber;
    }

    public String getCertifyPhoto() {
        return certifyPhoto;
    }

    public void setCertifyPhoto(String certifyPhoto) {
        this.certifyPhoto = certifyPhoto;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getIntegralAmountStr() {
        return integralAmountStr;
    }
}
