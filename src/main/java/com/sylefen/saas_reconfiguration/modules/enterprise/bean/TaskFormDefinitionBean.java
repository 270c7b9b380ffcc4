/*
 * Serializable holder for a task form definition: a name, remarks and an ordered list of
 * containers, each wrapping one FormElementsBean field. The outer class has getters only, so its
 * public fields are written directly, while ContainerBean also lets its field be replaced through
 * a setter.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.bean;

import java.io.Serializable;
import java.util.List;

public class TaskFormDefinitionBean implements Serializable {

    public String name;
    public String remarks;
    public List<ContainerBean> containers;

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<ContainerBean> getContainers() {
        return containers;
    }

    public static class ContainerBean implements Serializable {
    public FormElementsBean field;
    
    public FormElementsBean getField() {
    return field;
    }
    
    public void setField(FormElementsBean field) {
    this.field = field;
    }
    }
}
