/*
 * Holds an organisation's theme: the main colour, the bottom menu colour, and a map of theme
 * images.
 */
package com.sylefen.saas_reconfiguration.modules.login.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 主题配置 of an organisation: the theme colours and the theme images per screen size key.
 */
public class AppThemeConfigVo implements Serializable {

    public String themeValue;        // 主题色
    public String themeBottomValue;  // 底部菜单主题色
    /**
     * The getter returns and the setter stores the same Map object, not a copy, so changes made
     * through either reference show in the other; the field is null until set.
     */
    public Map<String, String> themeImage; // 主题图片, keyed like the launch pages (X1..X4)

    public AppThemeConfigVo() {
    }

    public String getThemeValue() {
        return themeValue;
    }

    public void setThemeValue(String themeValue) {
        this.themeValue = themeValue;
    }

    public String getThemeBottomValue() {
        return themeBottomValue;
    }

    public void setThemeBottomValue(String themeBottomValue) {
        this.themeBottomValue = themeBottomValue;
    }

    public Map<String, String> getThemeImage() {
        return themeImage;
    }

    public void setThemeImage(Map<String, String> themeImage) {
        this.themeImage = themeImage;
    }
}
