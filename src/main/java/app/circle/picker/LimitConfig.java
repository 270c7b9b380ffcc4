/*
 * Provides two integer settings from ModulePrefs: getMaxCount falls back to 200, getBatchSize to
 * 10.
 */
package app.circle.picker;

import app.preferences.ModulePrefs;

/**
 * 读取模块配置中的数值，未配置时使用默认值。
 */
public class LimitConfig {

    public static int getMaxCount() {
        return ModulePrefs.getInt("V4M030", 200);
    }

    public static int getBatchSize() {
        return ModulePrefs.getInt("V4M032", 10);
    }

}
