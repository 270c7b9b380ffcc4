/*
 * Serializable value of one field, keyed by a long id: a plain string value and a list of
 * ComplexFieldVo entries, all with getters and setters.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

public class AppsSubmitFieldVo implements Serializable {

    public long id;
    public String value;
    /**
     * value and valueList are independent; nothing says which one a field uses, or prevents both
     * from being set.
     */
    public List<ComplexFieldVo> valueList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<ComplexFieldVo> getValueList() {
        return valueList;
    }

    public void setValueList(List<ComplexFieldVo> valueList) {
        this.valueList = valueList;
    }
}
