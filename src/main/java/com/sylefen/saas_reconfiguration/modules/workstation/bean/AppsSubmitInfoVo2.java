/*
 * Serializable submission body with three ids (id, mainId, submitId), an int submitType, the list
 * of field values, and the to and cc recipients as user ids. Every field has a getter and a setter
 * that read or store it as is.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

public class AppsSubmitInfoVo2 implements Serializable {

    public long id;
    public long mainId;
    public long submitId;
    /**
     * submitType is an int code with no constants defined here.
     */
    public int submitType;
    public List<AppsSubmitFieldVo> fieldList;
    /**
     * toList and ccList hold Long ids, while AppsInfoVo keeps UserInfoVo objects under the same
     * names.
     */
    public List<Long> toList;
    public List<Long> ccList;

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

    public long getSubmitId() {
        return submitId;
    }

    public void setSubmitId(long submitId) {
        this.submitId = submitId;
    }

    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public List<AppsSubmitFieldVo> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<AppsSubmitFieldVo> fieldList) {
        this.fieldList = fieldList;
    }

    public List<Long> getToList() {
        return toList;
    }

    public void setToList(List<Long> toList) {
        this.toList = toList;
    }

    public List<Long> getCcList() {
        return ccList;
    }

    public void setCcList(List<Long> ccList) {
        this.ccList = ccList;
    }
}
