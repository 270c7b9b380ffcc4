/*
 * Serializable department node: id, name, path, int type, user total, and two lists of
 * DepartmentVo (children and navigationBar), so trees nest through the same type.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

public class DepartmentVo implements Serializable {

    public long id;
    public String name;
    public String path;
    public int type;
    public int userTotal;
    public List<DepartmentVo> children;
    public List<DepartmentVo> navigationBar;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    /**
     * type is the only field with a setter.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getUserTotal() {
        return userTotal;
    }

    public List<DepartmentVo> getChildren() {
        return children;
    }

    public List<DepartmentVo> getNavigationBar() {
        return navigationBar;
    }
}
