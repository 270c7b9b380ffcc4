/*
 * Holds static title-bar color state and applies it to views, falling back to a default color when
 * the stored string's length is neither 7 nor 9.
 */
package com.pingan.base.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

public class LoadingUI {

    /**
     * 默认颜色
     */
    public static final String DEFAULT_COLOR = "#f55848";
    public static final String COMPANY_APP_STYLE_FILE_NAME = "companyAppStyle";
    public static final String COMPANY_SKIN = "skin";
    public static int appStyleId;
    public static final String COMPANY_NAV_BORDER_COLOR = "navBorderColor";
    public static String navBorderColor = DEFAULT_COLOR;

    public static final int COLOR_MIN_LENGTH = 7;
    public static final int COLOR_MAX_LENGTH = 9;

    /**
     * 获取TitleBar的背景色，颜色无效时回退为默认颜色
     */
    public static int getTitleBarBackGroundColor() {
        boolean bool = true;
        // Keeps the stored value only if it is non-empty with length 7 ("#RRGGBB") or 9
        // ("#AARRGGBB"); for example, "#12345" (6 characters) is replaced.
        if (!(TextUtils.isEmpty(navBorderColor) || navBorderColor.length() != COLOR_MIN_LENGTH
                && navBorderColor.length() != COLOR_MAX_LENGTH)) {
            bool = false;
        }
        if (bool) {
            // The fallback is written back into navBorderColor, so later calls also see the
            // default.
            navBorderColor = DEFAULT_COLOR;
        }
        // Only the length is checked, so a string of the right length with invalid characters
        // makes Color.parseColor throw IllegalArgumentException.
        return Color.parseColor(navBorderColor);
    }

    public static void setTitleBarBackGroundColor(View v) {
        if (null != v) {
            v.setBackgroundColor(getTitleBarBackGroundColor());
        }
    }

}
