/*
 * A status-bar notification's title, content and notice type; being Serializable, it travels as
 * the "data" extra that NotificationHandleActivity reads back.
 */
package com.sylefen.saas_reconfiguration.modules.notice.push.bean;

import java.io.Serializable;

/**
 * A notification to show in the status bar; topLevelType names the notice screen it opens (ORG_NOTICE, LIVE_NOTICE, TASK_NOTICE...).
 */
public class NotificationVo implements Serializable {

    private String title;
    private String content;
    /**
     * This is the only field NotificationHandleActivity passes on to PushHelper.handleNotice;
     * title and content are not read there.
     */
    private String topLevelType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopLevelType() {
        return topLevelType;
    }

    public void setTopLevelType(String topLevelType) {
        this.topLevelType = topLevelType;
    }
}
