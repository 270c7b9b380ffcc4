/*
 * Holds the result of an update check: whether a newer version exists, its name, description and
 * download address, and how urgent the update is.
 */
package com.sylefen.saas_reconfiguration.config.bean;

/**
 * 版本更新信息（important：1 建议更新，999 强制更新）
 */
public class UpdateVo {

    /**
     * Fields default to false, null and 0 until set, so an unfilled object reads as no new
     * version.
     */
    public boolean hasNewVersion;
    public String versionName;
    public String description;
    public String downloadURL;
    public int important;

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public int getImportant() {
        return important;
    }

    public void setImportant(int important) {
        this.important = important;
    }
}
