/*
 * Process-wide singleton that builds the fixed list of four supported dialects from string
 * resources and tracks which one the user selected. getCurrentInfo caches the selection in memory
 * after first reading the stored type from preferences. saveDialectInfo updates both the cache and
 * the preference.
 */
package com.pingan.course.module.practicepartner.record;

import android.content.ContextWrapper;

import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.base.PinganBaseApplication;
import com.pingan.jar.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * 方言工具类
 */

public class DialectUtil {

    /**
     * Preference key under which only the dialect type string is stored, not the display names.
     */
    public static final String SP_KEY_DIALECT_TYPE = "sp_key_dialect_info_type";

    public static final String TYPE_MANDARIN = "mandarin";
    public static final String TYPE_HENAN = "henanese";
    public static final String TYPE_GUANGDONG = "cantonese";
    public static final String TYPE_HEBEI = "hebeinese";

    public DialectInfo mCurInfo;
    /**
     * Static and built once, so every caller shares the same list and the same DialectInfo
     * instances.
     */
    public static ArrayList<DialectInfo> sDialectInfos;

    /**
     * The holder class defers creating the instance until getInstance is first called, relying on
     * class initialization for one-time construction.
     */
    private static class DialectHolder {
        public static DialectUtil sDialectUtil = new DialectUtil();
    }

    public static DialectUtil getInstance() {
        return DialectHolder.sDialectUtil;
    }

    private DialectUtil() {
    }


    /**
     * Both resource arrays must have at least four entries; position i in each array is paired
     * with the i-th type below.
     */
    public ArrayList<DialectInfo> createDialectInfos() {
        if (sDialectInfos == null) {
            ContextWrapper application = PinganBaseApplication.getAppInstance();
            String[] nameArray = application.getResources().getStringArray(R.array.practice_dialect_array);
            String[] nameSimpleArray = application.getResources().getStringArray(R.array.practice_dialect_simple_array);
            sDialectInfos = new ArrayList<>();
            sDialectInfos.add(new DialectInfo(nameArray[0], nameSimpleArray[0], TYPE_MANDARIN));
            sDialectInfos.add(new DialectInfo(nameArray[1], nameSimpleArray[1], TYPE_HENAN));
            sDialectInfos.add(new DialectInfo(nameArray[2], nameSimpleArray[2], TYPE_GUANGDONG));
            sDialectInfos.add(new DialectInfo(nameArray[3], nameSimpleArray[3], TYPE_HEBEI));
        }
        return sDialectInfos;
    }

    public DialectInfo getCurrentInfo() {
        if (mCurInfo != null) {
            return mCurInfo;
        }
        String type = PreferenceUtils.getStringVal(SP_KEY_DIALECT_TYPE, TYPE_MANDARIN);
        if (sDialectInfos == null) {
            createDialectInfos();
        }
        // Matching uses the type string only, so a stored value that no longer matches any entry
        // falls through to the default below.
        for (DialectInfo info : sDialectInfos) {
            if (info.getType().equals(type)) {
                mCurInfo = info;
                return mCurInfo;
            }
        }
        ContextWrapper application = PinganBaseApplication.getAppInstance();
        String[] nameArray = application.getResources().getStringArray(R.array.practice_dialect_array);
        String[] nameSimpleArray = application.getResources().getStringArray(R.array.practice_dialect_simple_array);
        // The fallback is a new mandarin object built from index 0, not the list's own first
        // element.
        mCurInfo = new DialectInfo(nameArray[0], nameSimpleArray[0], TYPE_MANDARIN);
        return mCurInfo;
    }

    /**
     * The argument must be non-null, since getType is called on it.
     */
    public void saveDialectInfo(DialectInfo dialectInfo) {
        mCurInfo = dialectInfo;
        PreferenceUtils.saveStringVal(SP_KEY_DIALECT_TYPE, dialectInfo.getType());
    }
}
