/*
 * Static helpers built around the application context: getContext resolves it, and the process,
 * debug and version lookups use it, returning false or 0 when it is null. The others stand alone:
 * dp-to-px, hiding the soft keyboard, random strings, count formatting, digit checks, a one-second
 * click throttle and a paging test.
 */
package com.pingan.jar.utils.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pingan.jar.base.PinganBaseApplication;

import java.security.SecureRandom;
import java.util.List;

/**
 * Common helpers of the component: the application context, dp conversion, keyboard and number
 * formatting.
 */
public class CommonUtil {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Time of the last click let through; it starts at 0, so the first call always passes.
     */
    private static long sLastClickTime;

    /**
     * The application context: the component's application when it is the app, otherwise the
     * application of the first screen of the component that started.
     */
    public static Context getContext() {
        Context context = PinganBaseApplication.getAppInstance();
        // Falls back to the application context of the first tracked activity; the result is null
        // when neither exists.
        if (context == null && !PinganBaseApplication.activities.isEmpty()) {
            context = PinganBaseApplication.activities.get(0).getApplicationContext();
        }
        return context;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel; 5dp at
        // density 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void shrinkKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view supplies a window token when nothing has focus.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits; length 0 gives an
            // empty string.
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Counts of ten thousand and more are shown as "1.2w", smaller counts as they are.
     */
    public static String formatAllNumber(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Count of thousands, truncated: 12345 gives 12 and shows 1.2w, 20000 gives 20 and shows
        // 2w, and 15999 shows 1.5w, not 1.6w.
        long tenth = number / 1000;
        if (tenth % 10 == 0) {
            return (tenth / 10) + "w";
        }
        return (tenth / 10) + "." + (tenth % 10) + "w";
    }

    /**
     * True while a process of this app is running.
     */
    public static boolean isZnProcessRunning() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // The prefix match also counts processes named after the package with a suffix, such
            // as package:remote.
            if (info.processName != null && info.processName.startsWith(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDebug() {
        Context context = getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int getSystemVersionCode() {
        Context context = getContext();
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // This is the app package's own versionCode; any lookup failure yields 0.
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit admits any Unicode decimal digit, and no sign or point is allowed,
            // so "-1" and "1.5" are false.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when called again within one second of the last call that returned false.
     */
    public static synchronized boolean isFastClickFor1s() {
        long now = System.currentTimeMillis();
        // Calls that return true leave the timestamp unchanged, so clicks at 0, 500 and 1000 ms
        // give false, true, false.
        if (now - sLastClickTime < 1000) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * A page list has more items to load when the loaded count fills whole pages.
     */
    public static boolean hasMore(List<?> datas, int pageSize) {
        // A full last page means more may follow: 20 items with page size 10 is true, 15 is false,
        // and an empty list is false.
        return datas != null && !datas.isEmpty() && pageSize > 0 && datas.size() % pageSize == 0;
    }
}
