/*
 * Serializable value object pairing an object to enter, given as a type and an id, with the list
 * of activities tied to it.
 */
package com.sylefen.saas_reconfiguration.modules.activitys.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The activities tied to an object and how to enter them.
 */
public class ObjectRelateActivityVo implements Serializable {

    private String enterObjType;
    private String enterObjId;
    /**
     * The list reference is stored and returned as given, so it is null until setObjActVoLs runs
     * and callers must check before iterating.
     */
    private List<ActivityInfoOfObjectVo> objActVoLs;

    public String getEnterObjType() {
        return enterObjType;
    }

    public void setEnterObjType(String enterObjType) {
        this.enterObjType = enterObjType;
    }

    public String getEnterObjId() {
        return enterObjId;
    }

    public void setEnterObjId(String enterObjId) {
        this.enterObjId = enterObjId;
    }

    public List<ActivityInfoOfObjectVo> getObjActVoLs() {
        return objActVoLs;
    }

    public void setObjActVoLs(List<ActivityInfoOfObjectVo> objActVoLs) {
        this.objActVoLs = objActVoLs;
    }
}
