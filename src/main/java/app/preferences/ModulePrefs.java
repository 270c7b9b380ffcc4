/*
 * Wraps the private SharedPreferences file "scho_v4_module" with string, int and boolean readers
 * and one string writer. The numbered variants, such as getString4 and putString3, pass straight
 * through to those. Writes use commit, so they block until stored and return success as a boolean.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

public class ModulePrefs {

    public static SharedPreferences getModulePrefs() {
        return SaasApplication.appContext.getSharedPreferences("scho_v4_module", Context.MODE_PRIVATE);
    }

    public static boolean putString(String key, String value) {
        return getModulePrefs().edit().putString(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return getModulePrefs().getString(key, defValue);
    }


    public static int getInt(String key, int defValue) {
        // Reading a key that holds a different type throws ClassCastException rather than
        // returning defValue.
        return getModulePrefs().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getModulePrefs().getBoolean(key, defValue);
    }

    public static String getString4(String key, String defValue) {
        return getString(key, defValue);
    }

    public static boolean getBoolean3(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static int getInt3(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static boolean putString3(String key, String value) {
        return putString(key, value);
    }

}
