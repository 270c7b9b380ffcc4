/*
 * A class the user has joined, reduced to its name and its begin and end times, each with a
 * getter.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

public class MyJoinClassVo implements Serializable {

    public String className;
    public long beginTime;
    public long endTime;

    public String getClassName() {
        return className;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
