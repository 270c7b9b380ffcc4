/*
 * Serializable summary of one to-do task with read-only getters: id, title, content, begin and end
 * times as longs, int state codes and expiry flags, and counts of all and finished task items. The
 * class computes nothing; every getter returns its public field unchanged.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.bean;

import java.io.Serializable;

public class ToDoTaskVo implements Serializable {

    public long taskId;
    public String title;
    public String content;
    public long beginTime;
    public long endTime;
    public int state;
    public int taskExecuteState;
    public int isOutOfDate;
    public int doAfterExpire;
    public int submitAfterExpire;
    /**
     * Total number of items; taskItemFinishedCount holds how many of them are finished, and
     * nothing here checks that it stays at or below this total.
     */
    public int taskItemCount;
    public int taskItemFinishedCount;

    public long getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getState() {
        return state;
    }

    public int getTaskExecuteState() {
        return taskExecuteState;
    }

    public int getIsOutOfDate() {
        return isOutOfDate;
    }

    public int getDoAfterExpire() {
        return doAfterExpire;
    }

    public int getSubmitAfterExpire() {
        return submitAfterExpire;
    }

    public int getTaskItemCount() {
        return taskItemCount;
    }

    public int getTaskItemFinishedCount() {
        return taskItemFinishedCount;
    }
}
