/*
 * Describes one task attached to a live as a plain serializable bean: the object it points at, the
 * object's kind, whether it is finished, and three flags for when it is open. Nothing here ties
 * the fields together or validates them.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

/**
 * A task tied to a live (objType 1 exam, 2 practice, 3 research, 4 survey), with when it is open: before, during or after the live.
 */
public class LiveTaskVo implements Serializable {

    private long liveTaskId;
    /**
     * objId is read according to objType; the bean stores the two independently and never checks
     * the pair.
     */
    private long objId;
    private int objType;
    private String objName;
    private int finishState;
    /**
     * The three timing flags are separate ints, so one task can carry several at once; each reads
     * 0 until set.
     */
    private int beforeFlag;
    private int betweenFlag;
    private int afterFlag;

    public long getLiveTaskId() {
        return liveTaskId;
    }

    public void setLiveTaskId(long liveTaskId) {
        this.liveTaskId = liveTaskId;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public int getFinishState() {
        return finishState;
    }

    public void setFinishState(int finishState) {
        this.finishState = finishState;
    }

    public int getBeforeFlag() {
        return beforeFlag;
    }

    public void setBeforeFlag(int beforeFlag) {
        this.beforeFlag = beforeFlag;
    }

    public int getBetweenFlag() {
        return betweenFlag;
    }

    public void setBetweenFlag(int betweenFlag) {
        this.betweenFlag = betweenFlag;
    }

    public int getAfterFlag() {
        return afterFlag;
    }

    public void setAfterFlag(int afterFlag) {
        this.afterFlag = afterFlag;
    }
}
