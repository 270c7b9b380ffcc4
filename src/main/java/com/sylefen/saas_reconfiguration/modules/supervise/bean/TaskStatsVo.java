/*
 * Holds one task's name, classify name and id, and counts how many of its users completed it
 * against the total assigned. The fields are public with getters only. Any ratio between the two
 * counts is left to whoever reads the object.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.bean;

import java.io.Serializable;

public class TaskStatsVo implements Serializable {

    public long taskId;
    public String taskName;
    public String classifyName;
    public int completeUserCount;
    public int totalUserCount;

    public long getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getCompleteUserCount() {
        return completeUserCount;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }
}
