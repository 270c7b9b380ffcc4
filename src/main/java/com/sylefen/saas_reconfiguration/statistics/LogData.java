/*
 * Holds one batch of behaviors together with system, system version, model, app version, version
 * name and package name. The list comes in through the constructor, and the other fields only
 * through setters. Only the behaviors have a getter.
 */
package com.sylefen.saas_reconfiguration.statistics;

import java.util.List;

/**
 * 每日日志：用户行为记录与设备、应用信息，整体序列化为 JSON 上传
 */
public class LogData {

    public List<Behavior> behaviors;
    public String system;
    public String systemVersion;
    public String model;
    public String appVersion;
    public String appVersionName;
    public String appPackageName;

    public LogData(List<Behavior> behaviors) {
        // Stores the list given, not a copy, so behaviors added to that list later are part of
        // this log.
        this.behaviors = behaviors;
    }

    public List<Behavior> getBehaviors() {
        return behaviors;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
