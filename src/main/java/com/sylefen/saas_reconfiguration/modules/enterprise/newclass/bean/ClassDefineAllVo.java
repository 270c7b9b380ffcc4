/*
 * Serializable listing entry for a class: id, name, type, address, image URL, join state,
 * joined-user count and state, plus two time ranges, one for the class and one for its lessons.
 * All values are plain public fields with getters and no logic.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

public class ClassDefineAllVo implements Serializable {

    public long classId;
    public String className;
    public int classType;
    public String address;
    public long beginTime;
    public long endTime;
    /**
     * lessonBeginTime and lessonEndTime form a range separate from beginTime and endTime, and
     * nothing here ties the two ranges together.
     */
    public long lessonBeginTime;
    public long lessonEndTime;
    public String imageUrl;
    public int joinState;
    public int joinUserCount;
    public int state;

    public long getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getClassType() {
        return classType;
    }

    public String getAddress() {
        return address;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getLessonBeginTime() {
        return lessonBeginTime;
    }

    public long getLessonEndTime() {
        return lessonEndTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getJoinState() {
        return joinState;
    }

    public int getJoinUserCount() {
        return joinUserCount;
    }

    public int getState() {
        return state;
    }
}
