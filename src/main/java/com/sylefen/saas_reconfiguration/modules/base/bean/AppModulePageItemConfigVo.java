/*
 * Lowest level of the configuration tree: one item on a page, such as an entry on the home screen
 * or a shortcut. It has a numeric instance id, a code, a name, its attributes and its own child
 * items. Fields are public and the lists start null.
 */
package com.sylefen.saas_reconfiguration.modules.base.bean;

import java.util.List;

/**
 * 模块页面中的一项配置（首页、快捷入口等的模块项），可含子项
 */
public class AppModulePageItemConfigVo {

    /**
     * A long instance id that defaults to 0 until set.
     */
    public long itemInstId;
    public String itemCode;
    public String itemName;
    public List<AppAttributeConfigVo> attributes;
    /**
     * The item refers to its own type here, so items nest to any depth; a recursive walk has to
     * stop at null or empty lists.
     */
    public List<AppModulePageItemConfigVo> subPageItemConfigs;

    public long getItemInstId() {
        return itemInstId;
    }

    public void setItemInstId(long itemInstId) {
        this.itemInstId = itemInstId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public List<AppAttributeConfigVo> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AppAttributeConfigVo> attributes) {
        this.attributes = attributes;
    }

    public List<AppModulePageItemConfigVo> getSubPageItemConfigs() {
        return subPageItemConfigs;
    }

    public void setSubPageItemConfigs(List<AppModulePageItemConfigVo> subPageItemConfigs) {
        this.subPageItemConfigs = subPageItemConfigs;
    }
}
