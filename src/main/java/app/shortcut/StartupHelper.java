/*
 * Static helpers used around startup. It maps the screen's aspect ratio to one of
 * AppSpecialConfigVo's size keys, which StartupConfigLoader uses to pick launch, background and
 * guide images. It also tells build variants apart by package name and reads numeric option lists
 * from ModulePrefs with built-in defaults. No method keeps state.
 */
package app.shortcut;

import android.content.Context;
import android.graphics.Point;

import com.sylefen.saas_reconfiguration.modules.login.bean.AppSpecialConfigVo;

import app.preferences.ModulePrefs;
import app.ui.util.CommonUtils;

/**
 * 启动页助手 — 屏幕尺寸、变体判断、选项数组。
 */
public class StartupHelper {

    public static String getScreenSizeKey(Context context) {
        Point size = CommonUtils.getScreenSize(context);
        // Height over width, checked from tallest down. For example, 1080x2400 gives 2.22 (X4),
        // 1080x2160 gives 2.0 (X3), 1080x1920 gives 1.78 (X2) and 768x1024 gives 1.33 (X1).
        double ratio = size.y * 1.0f / size.x;
        if (ratio >= 2.111111111111111d) {
            return AppSpecialConfigVo.X4;
        } else if (ratio >= 1.9444444444444444d) {
            return AppSpecialConfigVo.X3;
        } else if (ratio >= 1.6666666666666667d) {
            return AppSpecialConfigVo.X2;
        } else {
            return AppSpecialConfigVo.X1;
        }
    }

    public static boolean isDxtVariant(Context context) {
        return CommonUtils.equalsNullSafe(context.getPackageName(), "com.sylefen.manager_dxt");
    }

    public static boolean isStandardVariant(Context context) {
        return CommonUtils.equalsNullSafe(context.getPackageName(), "com.sylefen.manager")
                || CommonUtils.equalsNullSafe(context.getPackageName(), "com.sylefen.saas_reconfiguration");
    }

    public static boolean isZljyVariant(Context context) {
        return CommonUtils.equalsNullSafe(context.getPackageName(), "com.sylefen.manager_zljyscho");
    }

    /**
     * Partner builds (dxt, zljy) serve several companies, so they pick a company like the
     * standard build does.
     */
    public static boolean isPartnerVariant(Context context) {
        return isDxtVariant(context) || isZljyVariant(context);
    }

    /**
     * Gives the same result as isPartnerVariant, as does isCustomVariant.
     */
    public static boolean isSecondaryVariant(Context context) {
        return isPartnerVariant(context);
    }

    public static boolean isCustomVariant(Context context) {
        return isPartnerVariant(context);
    }

    /**
     * A build made for one company (neither standard nor partner): it has a fixed company and no
     * trial entry.
     */
    public static boolean isCustomBuild(Context context) {
        return !isStandardVariant(context) && !isPartnerVariant(context);
    }

    public static int getDefaultLimit() {
        return ModulePrefs.getInt3("V4M136", 10);
    }

    public static int[] getIntervalChoices() {
        String raw = ModulePrefs.getString4("V4M137", "");
        // Defaults used when V4M137 is empty. parseIntArray overwrites them in place.
        int[] choices = new int[]{1, 3, 5, 7, 10};
        parseIntArray(raw, choices);
        return choices;
    }

    public static int[] getCountChoices() {
        String raw = ModulePrefs.getString4("V4M139", "");
        int[] choices = new int[]{3, 5, 10, 15, 20};
        parseIntArray(raw, choices);
        return choices;
    }

    /**
     * Fills defaults in place from a comma list and returns that same array, so callers must pass
     * a fresh one. Extra entries are ignored and missing ones keep their default; for example,
     * "2,4" with {1,3,5,7,10} gives {2,4,5,7,10}.
     */
    public static int[] parseIntArray(String raw, int[] defaults) {
        if (CommonUtils.isNullOrEmptyText(raw)) {
            return defaults;
        }
        try {
            // A limit of -1 keeps trailing empty fields, so "2,4," yields three parts and the
            // third is parsed with fallback 1.
            String[] parts = raw.split(",", -1);
            for (int i = 0; i < parts.length && i < defaults.length; i++) {
                defaults[i] = CommonUtils.parseIntOrDefault(parts[i], 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaults;
    }
}
