/*
 * Top level of the app configuration tree: a module with its code, name, its own attributes and
 * its pages, where each page in turn holds items. The fields are public and both lists start null,
 * so readers must check for null before iterating.
 */
package com.sylefen.saas_reconfiguration.modules.base.bean;

import java.util.List;

/**
 * 模块配置
 */
public class AppModuleConfigVo {

    public String moduleCode;
    public String moduleName;
    public List<AppAttributeConfigVo> attributes;
    /**
     * The getter and setter keep the field's spelling modulePageConfgs, so callers must use
     * exactly that name.
     */
    public List<AppModulePageConfigVo> modulePageConfgs;

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public List<AppAttributeConfigVo> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AppAttributeConfigVo> attributes) {
        this.attributes = attributes;
    }

    public List<AppModulePageConfigVo> getModulePageConfgs() {
        return modulePageConfgs;
    }

    public void setModulePageConfgs(List<AppModulePageConfigVo> modulePageConfgs) {
        this.modulePageConfgs = modulePageConfgs;
    }
}
