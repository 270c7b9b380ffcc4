/*
 * Supplies theme colours and a background image from CompanyPrefs, caching each in static fields
 * where 0 or null means not loaded yet; resetCache clears all three so the next call reads the
 * preferences again. applyBackground uses the cached image when one is configured and the dark
 * colour otherwise. appendThemeParam passes the same choice to a web page as a URL query
 * parameter.
 */
package app.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.preferences.CompanyPrefs;

/**
 * 色彩主题工具类
 */
public class ThemeUtils {

    // 色彩
    public static int darkColor;
    public static int accentColor;

    // 缓存的背景图片
    public static Drawable backgroundDrawable;

    /**
     * 应用主题背景修改
     *
     * @param target 目标
     */
    public static void applyBackground(View target) {
        if (hasBackgroundImage()) {
            // Decoded once and shared by every view this is applied to, until resetCache.
            if (backgroundDrawable == null) {
                Bitmap bitmap = BitmapFactory.decodeFile(CompanyPrefs.getCompanyWebsite(""));
                backgroundDrawable = new BitmapDrawable(target.getContext().getResources(), bitmap);
            }
            target.setBackground(backgroundDrawable);
        } else {
            target.setBackgroundColor(getDarkColor());
        }
    }

    /**
     * 返回强调色，不存在时返回深色
     *
     * @return 强调色
     */
    public static int getAccentColor() {
        if (accentColor != 0) {
            return accentColor;
        }
        accentColor = CommonUtils.parseColorOrDefault(
                CompanyPrefs.getCompanyEmail("#ffb300"),
                Color.parseColor("#ffb300"));
        // A parse result of 0 falls back to the dark colour, and because accentColor stays 0 the
        // preference is parsed again on the next call.
        return accentColor == 0 ? getDarkColor() : accentColor;
    }

    /**
     * 返回深色
     *
     * @return 深色
     */
    public static int getDarkColor() {
        if (darkColor == 0) {
            darkColor = CommonUtils.parseColorOrDefault(
                    CompanyPrefs.getCompanyPhone("#373d49"),
                    Color.parseColor("#373d49"));
        }
        return darkColor;
    }

    /**
     * 返回深色的16进制字符串（不含透明度）
     *
     * @return 深色的16进制字符串
     */
    public static String getDarkColorHex() {
        // ARGB: 如果缺少前面0，可能会更短或更长
        String darkColorHex = CommonUtils.toHexPadded(getDarkColor());
        // Only an eight-digit ARGB result is accepted; dropping the first two digits removes
        // alpha, e.g. ff112233 becomes 112233. Any other length falls back to the default dark
        // colour.
        if (!TextUtils.isEmpty(darkColorHex)
                && darkColorHex.length() == 4 * 2) {
            darkColorHex = darkColorHex.substring(2);
        } else {
            darkColorHex = "373d49";// 强行默认深色
        }
        return darkColorHex;
    }

    /**
     * 重置主题
     */
    public static void resetCache() {
        darkColor = 0;
        accentColor = 0;
        backgroundDrawable = null;
    }

    /**
     * @return 当前是否存在背景图片
     */
    public static boolean hasBackgroundImage() {
        // Needs both a non-empty address value and an existing file at the website path;
        // applyBackground decodes the image from that same website path.
        return !TextUtils.isEmpty(CompanyPrefs.getCompanyAddress(""))
                && FileUtils2.fileExists(CompanyPrefs.getCompanyWebsite(""));//背景
    }

    /**
     * 将背景图片或背景色添加到URL的背景参数
     *
     * @param  url URL
     * @return 原始URL被添加的图片或背景色参数
     */
    public static String appendThemeParam(String url) {
        if (hasBackgroundImage()) {
            if (!CommonUtils.isNullOrEmptyText(CompanyPrefs.getCompanyAddress(""))) {
                url += "?img=" + CompanyPrefs.getCompanyAddress("");//背景图片
            } else {
                String argbColor = Integer.toHexString(ThemeUtils.getDarkColor());
                url += "?color=" + argbColor.substring(2, argbColor.length());//背景色
            }
        } else {
            // Integer.toHexString gives eight digits for an opaque colour, so substring(2) strips
            // the alpha byte, e.g. ff112233 becomes 112233.
            String argbColor = Integer.toHexString(ThemeUtils.getDarkColor());
            url += "?color=" + argbColor.substring(2, argbColor.length());//背景色
        }
        return url;
    }

    public static int getThemeColor() {
        return getDarkColor();
    }

}
