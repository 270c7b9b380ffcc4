package com.sylefen.saas_reconfiguration.modules.supervise.bean;

import java.io.Serializable;

public class TaskRelateVo implements Serializable {

    public String taskName;
    public int isChoose;
    public String taskCompletionRate;
    public String taskUserName;
    public String taskUserAvatar;
    public int taskUserSex;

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
