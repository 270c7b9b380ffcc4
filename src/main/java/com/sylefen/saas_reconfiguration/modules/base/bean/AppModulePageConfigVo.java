/*
 * Middle level of the configuration tree: a page inside a module, with its code, name, page-level
 * attributes and the items shown on it. All fields are public and the lists are null until set, so
 * code walking the tree must handle null as well as empty.
 */
package com.sylefen.saas_reconfiguration.modules.base.bean;

import java.util.List;

/**
 * 模块页面配置
 */
public class AppModulePageConfigVo {

    public String pageCode;
    public String pageName;
    public List<AppAttributeConfigVo> attributes;
    /**
     * The accessors keep the spelling modulePageItemConfgs, which differs from subPageItemConfigs
     * on the item class.
     */
    public List<AppModulePageItemConfigVo> modulePageItemConfgs;

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public List<AppAttributeConfigVo> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AppAttributeConfigVo> attributes) {
        this.attributes = attributes;
    }

    public List<AppModulePageItemConfigVo> getModulePageItemConfgs() {
        return modulePageItemConfgs;
    }

    public void setModulePageItemConfgs(List<AppModulePageItemConfigVo> modulePageItemConfgs) {
        this.modulePageItemConfgs = modulePageItemConfgs;
    }
}
