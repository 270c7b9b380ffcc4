/*
 * Holds one user's entry in a task: user and task ids, the task name, the user's real name, avatar
 * and sex code, a classify name, several int state codes, total and finished item counts, a finish
 * time and two time differences.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.bean;

import java.io.Serializable;

public class InspectorsTaskUserVo implements Serializable {

    /**
     * The fields are public and there are no setters, so they are written directly and can be read
     * either directly or through the getters.
     */
    public long userId;
    public long taskId;
    public String taskName;
    public String realName;
    public String avatar;
    public int sex;
    public String classifyName;
    /**
     * type, doAfterExpire, taskExecuteState and taskUserState are unchecked int codes that read 0
     * until set.
     */
    public int type;
    public int doAfterExpire;
    public int taskExecuteState;
    public int taskUserState;
    /**
     * taskItemCount and taskItemFinishedCount are separate ints. Nothing here keeps the finished
     * count within the total, so a ratio like 3 of 10 is left to the caller.
     */
    public int taskItemCount;
    public int taskItemFinishedCount;
    /**
     * The time values are longs with no unit stated here, and none of them is derived from
     * another.
     */
    public long finishTime;
    public long timeOutDiff;
    public long timeRemainingDiff;

    public long getUserId() {
        return userId;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getType() {
        return type;
    }

    public int getDoAfterExpire() {
        return doAfterExpire;
    }

    public int getTaskExecuteState() {
        return taskExecuteState;
    }

    public int getTaskUserState() {
        return taskUserState;
    }

    public int getTaskItemCount() {
        return taskItemCount;
    }

    public int getTaskItemFinishedCount() {
        return taskItemFinishedCount;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getTimeOutDiff() {
        return timeOutDiff;
    }

    public long getTimeRemainingDiff() {
        return timeRemainingDiff;
    }
}
