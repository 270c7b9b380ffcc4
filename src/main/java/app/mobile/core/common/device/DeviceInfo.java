/*
 * Detects vendor ROMs by reading build properties through reflection on
 * android.os.SystemProperties, which is not part of the public SDK. FLYME is the exception and is
 * matched in Build.DISPLAY instead. getPlatform always returns the same fixed name.
 */
package app.mobile.core.common.device;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * What the push code needs to know of the device: its vendor ROM and the platform name sent with
 * push registrations.
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * @param rom "MIUI", "EMUI", "FLYME", "OPPO" or "VIVO"
     * @return true when the device runs that vendor ROM
     */
    public static boolean isRom(String rom) {
        if (TextUtils.isEmpty(rom)) {
            return false;
        }
        // Matching ignores the argument's case, so "miui" and "MIUI" take the same branch; any
        // unknown name returns false.
        switch (rom.toUpperCase()) {
            case "MIUI":
                // A property that is null (the reflection failed) or empty counts as absent, so
                // only a non-empty value marks the ROM.
                return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
            case "EMUI":
                return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
            case "OPPO":
                return !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"));
            case "VIVO":
                return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
            case "FLYME":
                return Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("FLYME");
            default:
                return false;
        }
    }

    public static String getPlatform() {
        return "ANDROID";
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
