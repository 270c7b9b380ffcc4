/*
 * Serializable holder for one organization's app configuration: service phone, registration and
 * course-reading settings, login logo, score labels, theme, lists of register and login methods,
 * and maps of image-path lists. Every field is public and the getters and setters only read or
 * assign a field, with no checks, copies or defaults. The X1 to X4 constants are the resolution
 * keys that WelcomeActivity compares with the device's screen-size key to pick a splash drawable.
 * When an instance is written with Java serialization, the objects held in its fields must be
 * serializable as well; NewOrgInfoVo is one of them.
 */
package com.sylefen.saas_reconfiguration.modules.login.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 组织专属配置信息
 */
public class AppSpecialConfigVo implements Serializable {

    /**
     * The only constructor takes no arguments and sets nothing, so reference fields start as null
     * and int fields as 0 until setters or direct assignment fill them.
     */
    public AppSpecialConfigVo() {
    }

    public String appServiceTel;

    /**
     * Stored as a plain int. No value range is checked, and nothing in this class says which
     * numbers are allowed.
     */
    public int    allowRegister;

    public int    courseReadTime;

    public int    courseReadRate;

    public String loginLogoUrl;

    public String checkVersion;         // 检查版本

    public String scoreDisplayName;     // 积分展示名称

    public String scoreLevelFirstName;  // 积分等级一档名称

    public String scoreLevelSecondName; // 积分等级二档名称

    public String topicalImageType;     // 专题管理图片类型

    /**
     * Nested organization details; null until assigned, and getNewOrgInfoVo returns it as it is.
     */
    public NewOrgInfoVo newOrgInfoVo;

    public AppThemeConfigVo orgTheme;

    /**
     * The two list fields keep whatever list is assigned, including null; their getters return
     * that same list, so callers who change it change this object's state.
     */
    public List<AppRegisterWayConfigVo> orgRegisterWays;

    public List<AppLoginWayConfigVo> orgLoginWays;

    public String searchBlueToothDeviceFlag; // 蓝牙设备查询方式

    public String svcCode; // 服务类型编码

    /**
     * Each of the four maps links a string key to a list of strings. None of them is filled in or
     * copied here, so they stay null until they are set.
     */
    public Map<String, List<String>> recommendPages; // 首页推荐图片

    public Map<String, List<String>> launchPages;    // 开机启动图

    public Map<String, List<String>> introducePages; // 软件介绍

    public Map<String, List<String>> loginBackGround; // 登录页背景图

    /**
     * X1 to X4 are compared with the output of StartupHelper.getScreenSizeKey in
     * WelcomeActivity.onCreate. A key that matches none of them gets the drawable used for X2.
     */
    public static final String X1 = "960*640";

    public static final String X2 = "1920*1080";

    public static final String X3 = "2160*1080";

    public static final String X4 = "2436*1125";

    /**
     * Getters return the field directly. Because the fields are public too, code can skip these
     * accessors and read or write the fields itself.
     */
    public String getAppServiceTel() {
        return appServiceTel;
    }

    public int getAllowRegister() {
        return allowRegister;
    }

    public int getCourseReadTime() {
        return courseReadTime;
    }

    public String getLoginLogoUrl() {
        return loginLogoUrl;
    }

    public String getCheckVersion() {
        return checkVersion;
    }

    public String getScoreDisplayName() {
        return scoreDisplayName;
    }

    public String getScoreLevelFirstName() {
        return scoreLevelFirstName;
    }

    public String getScoreLevelSecondName() {
        return scoreLevelSecondName;
    }

    public String getTopicalImageType() {
        return topicalImageType;
    }

    public NewOrgInfoVo getNewOrgInfoVo() {
        return newOrgInfoVo;
    }

    public AppThemeConfigVo getOrgTheme() {
        return orgTheme;
    }

    public List<AppRegisterWayConfigVo> getOrgRegisterWays() {
        return orgRegisterWays;
    }

    public List<AppLoginWayConfigVo> getOrgLoginWays() {
        return orgLoginWays;
    }

    public void setAppServiceTel(String appServiceTel) {
        this.appServiceTel = appServiceTel;
    }

    public void setAllowRegister(int allowRegister) {
        this.allowRegister = allowRegister;
    }

    public void setCourseReadTime(int courseReadTime) {
        this.courseReadTime = courseReadTime;
    }

    public void setLoginLogoUrl(String loginLogoUrl) {
        this.loginLogoUrl = loginLogoUrl;
    }

    public void setCheckVersion(String checkVersion) {
        this.checkVersion = checkVersion;
    }

    public void setScoreDisplayName(String scoreDisplayName) {
        this.scoreDisplayName = scoreDisplayName;
    }

    public void setScoreLevelFirstName(String scoreLevelFirstName) {
        this.scoreLevelFirstName = scoreLevelFirstName;
    }

    public void setScoreLevelSecondName(String scoreLevelSecondName) {
        this.scoreLevelSecondName = scoreLevelSecondName;
    }

    public void setTopicalImageType(String topicalImageType) {
        this.topicalImageType = topicalImageType;
    }

    public void setNewOrgInfoVo(NewOrgInfoVo newOrgInfoVo) {
        this.newOrgInfoVo = newOrgInfoVo;
    }

    public void setOrgTheme(AppThemeConfigVo orgTheme) {
        this.orgTheme = orgTheme;
    }

    public void setOrgRegisterWays(List<AppRegisterWayConfigVo> orgRegisterWays) {
        this.orgRegisterWays = orgRegisterWays;
    }

    public void setOrgLoginWays(List<AppLoginWayConfigVo> orgLoginWays) {
        this.orgLoginWays = orgLoginWays;
    }

    public String getSearchBlueToothDeviceFlag() {
        return searchBlueToothDeviceFlag;
    }

    public void setSearchBlueToothDeviceFlag(String searchBlueToothDeviceFlag) {
        this.searchBlueToothDeviceFlag = searchBlueToothDeviceFlag;
    }

    public String getSvcCode() {
        return svcCode;
    }

    public void setSvcCode(String svcCode) {
        this.svcCode = svcCode;
    }

    public int getCourseReadRate() {
        return courseReadRate;
    }

    public void setCourseReadRate(int courseReadRate) {
        this.courseReadRate = courseReadRate;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it show up here.
     */
    public Map<String, List<String>> getRecommendPages() {
        return recommendPages;
    }

    public void setRecommendPages(Map<String, List<String>> recommendPages) {
        this.recommendPages = recommendPages;
    }

    public Map<String, List<String>> getLaunchPages() {
        return launchPages;
    }

    public void setLaunchPages(Map<String, List<String>> launchPages) {
        this.launchPages = launchPages;
    }

    public Map<String, List<String>> getIntroducePages() {
        return introducePages;
    }

    public void setIntroducePages(Map<String, List<String>> introducePages) {
        this.introducePages = introducePages;
    }

    public Map<String, List<String>> getLoginBackGround() {
        return loginBackGround;
    }

    public void setLoginBackGround(Map<String, List<String>> loginBackGround) {
        this.loginBackGround = loginBackGround;
    }
}
