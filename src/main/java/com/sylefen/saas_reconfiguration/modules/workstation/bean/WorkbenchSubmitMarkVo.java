/*
 * Serializable mark input, addressed by three long ids (appsVerInfoId, appsMainId, appsSubmitId),
 * with the mark text and an int visibleType. Each field has a getter and a setter that store it as
 * is.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class WorkbenchSubmitMarkVo implements Serializable {

    /**
     * The three ids are independent longs; nothing checks that they belong together.
     */
    public long appsVerInfoId;
    public long appsMainId;
    public long appsSubmitId;
    public String content;
    /**
     * visibleType is an int code; the class defines no values for it and checks none.
     */
    public int visibleType;

    public long getAppsVerInfoId() {
        return appsVerInfoId;
    }

    public void setAppsVerInfoId(long appsVerInfoId) {
        this.appsVerInfoId = appsVerInfoId;
    }

    public long getAppsMainId() {
        return appsMainId;
    }

    public void setAppsMainId(long appsMainId) {
        this.appsMainId = appsMainId;
    }

    public long getAppsSubmitId() {
        return appsSubmitId;
    }

    public void setAppsSubmitId(long appsSubmitId) {
        this.appsSubmitId = appsSubmitId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getVisibleType() {
        return visibleType;
    }

    public void setVisibleType(int visibleType) {
        this.visibleType = visibleType;
    }
}
