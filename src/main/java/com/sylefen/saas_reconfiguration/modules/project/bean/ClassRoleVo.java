/*
 * Three int role flags of a user in a class, exposed as public fields with getters; nothing stops
 * more than one of them from being set.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

public class ClassRoleVo implements Serializable {

    public int teacherFlag;
    public int managerFlag;
    public int studentFlag;

    public int getTeacherFlag() {
        return teacherFlag;
    }

    public int getManagerFlag() {
        return managerFlag;
    }

    public int getStudentFlag() {
        return studentFlag;
    }
}
