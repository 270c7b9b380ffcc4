/*
 * Serializable structure: a name, an int searchMax and a DepartmentVo list whose entries can carry
 * their own children.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

public class StructureVo implements Serializable {

    public String name;
    public int searchMax;
    public List<DepartmentVo> structureInfoVos;

    public String getName() {
        return name;
    }

    public int getSearchMax() {
        return searchMax;
    }

    public List<DepartmentVo> getStructureInfoVos() {
        return structureInfoVos;
    }
}
