/*
 * Maps the stored language choice from UserPrefs (2 simplified Chinese, 3 traditional Chinese, 4
 * English, 1 the system default) onto either a Context whose resources use that locale or a short
 * language code string.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.os.ConfigurationCompat;
import android.support.v4.os.LocaleListCompat;
import android.text.TextUtils;

import app.preferences.UserPrefs;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

import java.util.Locale;

/**
 * 语言相关处理的工具类
 */
public class LocaleUtils {

    /**
     * 为当前context应用语言设置
     *
     * @param context context
     */
    public static Context applyLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        int languageSetting = UserPrefs.getLanguage();
        if (languageSetting == 1) {
            configuration.setLocale(Locale.getDefault());
        } else if (languageSetting == 2) {
            configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
        } else if (languageSetting == 3) {
            configuration.setLocale(Locale.TRADITIONAL_CHINESE);
        } else if (languageSetting == 4) {
            configuration.setLocale(Locale.ENGLISH);
        } else {
            // Any other stored value, such as 0, leaves the context as it is.
            return context;
        }
        // createConfigurationContext returns a new Context, so callers must use the returned one
        // to see the chosen locale.
        return context.createConfigurationContext(configuration);
    }

    /**
     * 根据当前语言设置返回语言编码
     */
    public static String getLanguageCode() {
        // 如果用户自己设定了语言，则优先使用用户设定的语言，然后才是app当前的语言
        int languageSetting = UserPrefs.getLanguage();
        // 2, 3 and 4 return directly; 1 (follow the system) falls through to the current
        // configuration locale.
        if (languageSetting == 2) {
            return "zh-cn";
        }
        if (languageSetting == 3) {
            return "zh-tw";
        }
        if (languageSetting == 4) {
            return "en-us";
        }

        // 使用app当前的语言设置
        LocaleListCompat localeListCompat = ConfigurationCompat.getLocales(SaasApplication.appContext.getResources().getConfiguration());
        // An empty locale list goes straight to the zh-cn default.
        if (!localeListCompat.isEmpty()) {
            // Matches on substrings of the first locale's toString: zh_HK or zh_TW give zh-tw,
            // en_US gives en-us, and ja_JP falls through to zh-cn.
            String language = localeListCompat.get(0).toString();
            if (!TextUtils.isEmpty(language)) {
                if (language.contains("zh_HK") || language.contains("zh_TW")) {
                    return "zh-tw";
                }
                if (language.contains("en")) {
                    return "en-us";
                }
            }
        }
        // 默认返回简体中文
        return "zh-cn";
    }
}
