/*
 * Holds one task linked to a sub task and a derived task, together with the assigned user's id,
 * name, avatar and sex. It implements Serializable. All fields are public and only getters are
 * defined, so whatever builds an instance assigns the fields directly. Until then, ids and flags
 * stay 0 and strings stay null.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.bean;

import java.io.Serializable;

public class TaskRelateVo implements Serializable {

    public long subTaskId;
    public long derivedTaskId;
    public long taskUserId;
    public int isFinish;
    public String taskName;
    public int isChoose;
    /**
     * The completion rate is held as a String, so it arrives as ready-made text and is never
     * calculated from other fields here.
     */
    public String taskCompletionRate;
    public String taskUserName;
    public String taskUserAvatar;
    public int taskUserSex;

    public long getSubTaskId() {
        return subTaskId;
    }

    public long getDerivedTaskId() {
        return derivedTaskId;
    }

    public long getTaskUserId() {
        return taskUserId;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getIsChoose() {
        return isChoose;
    }

    public String getTaskCompletionRate() {
        return taskCompletionRate;
    }

    public String getTaskUserName() {
        return taskUserName;
    }

    public String getTaskUserAvatar() {
        return taskUserAvatar;
    }

    public int getTaskUserSex() {
        return taskUserSex;
    }
}
