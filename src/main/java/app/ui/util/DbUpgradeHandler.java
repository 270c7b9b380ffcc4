/*
 * Supplies a DbUtils upgrade listener whose onUpgrade ignores both versions and migrates nothing.
 */
package app.ui.util;

import com.lidroid.xutils.DbUtils;

/**
 * 数据库升级：表结构由实体类决定，升级时无需迁移
 */
public class DbUpgradeHandler implements DbUtils.DbUpgradeListener {

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
    }
}
