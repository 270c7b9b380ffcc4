/*
 * Serializable record of editor history: long ids mainId, versionId and id, a user id, an int
 * verId, and the history as a JSON string, each with a getter and a setter.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class WorkstationEditorHistoryVo implements Serializable {

    public long mainId;
    public long versionId;
    public long id;
    /**
     * userId is a String here, unlike the long user ids elsewhere in this package.
     */
    public String userId;
    public int verId;
    /**
     * Kept as unparsed text; this class never reads or validates the JSON.
     */
    public String editorHistoryJsonStr;

    public long getMainId() {
        return mainId;
    }

    public void setMainId(long mainId) {
        this.mainId = mainId;
    }

    public long getVersionId() {
        return versionId;
    }

    public void setVersionId(long versionId) {
        this.versionId = versionId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVerId() {
        return verId;
    }

    public void setVerId(int verId) {
        this.verId = verId;
    }

    public String getEditorHistoryJsonStr() {
        return editorHistoryJsonStr;
    }

    public void setEditorHistoryJsonStr(String editorHistoryJsonStr) {
        this.editorHistoryJsonStr = editorHistoryJsonStr;
    }
}
