/*
 * Holds a department entry whose id and name are both strings. Unlike most beans in this package,
 * it has setters as well as public fields, so it can be filled either way.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 部门层级: a department the rank can be filtered by.
 */
public class DeptHierarchyVo implements Serializable {

    public String deptId;  // 部门id
    public String deptName;  // 部门名称

    public DeptHierarchyVo() {
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
