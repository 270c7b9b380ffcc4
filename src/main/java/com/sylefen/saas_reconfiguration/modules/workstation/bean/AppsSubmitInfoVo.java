/*
 * Serializable submission body: an id, a mainId and a list of AppsSubmitFieldVo values, all with
 * getters and setters.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

public class AppsSubmitInfoVo implements Serializable {

    public long id;
    public long mainId;
    /**
     * setFieldList keeps the list given, not a copy, so later edits the caller makes to that list
     * show here.
     */
    public List<AppsSubmitFieldVo> fieldList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMainId() {
        return mainId;
    }

    public void setMainId(long mainId) {
        this.mainId = mainId;
    }

    public List<AppsSubmitFieldVo> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<AppsSubmitFieldVo> fieldList) {
        this.fieldList = fieldList;
    }
}
