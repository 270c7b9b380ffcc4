/*
 * One item of a task: the object it refers to by objId and objType with its name and content, its
 * result and states, and a TaskItemUserBean. Fields are public and read through getters; there are
 * no setters.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.bean;

import java.io.Serializable;

public class TaskDetailItemVo implements Serializable {

    public long id;
    public long taskId;
    public long objId;
    public int objType;
    public String objName;
    public String objContent;
    public long extendId;
    public String columnName;
    public int requireLevel;
    public int state;
    /**
     * The result text and taskItemResultState are separate fields, and nothing here keeps them in
     * step.
     */
    public String taskItemResult;
    public int taskItemResultState;
    public TaskItemUserBean taskItemUserVo;

    public long getId() {
        return id;
    }

    public long getTaskId() {
        return taskId;
    }

    public long getObjId() {
        return objId;
    }

    public int getObjType() {
        return objType;
    }

    public String getObjName() {
        return objName;
    }

    public String getObjContent() {
        return objContent;
    }

    public long getExtendId() {
        return extendId;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getRequireLevel() {
        return requireLevel;
    }

    public int getState() {
        return state;
    }

    public String getTaskItemResult() {
        return taskItemResult;
    }

    public int getTaskItemResultState() {
        return taskItemResultState;
    }

    /**
     * Returns the held bean itself, or null if the field was never filled.
     */
    public TaskItemUserBean getTaskItemUserVo() {
        return taskItemUserVo;
    }
}
