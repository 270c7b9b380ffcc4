/*
 * Wraps android.util.Log so that calls are dropped once init() has found the environment tag to be
 * prd or beta, and the msg-taking methods also skip null messages. Until init() runs, isPrd stays
 * false and every call reaches Log.
 */
package com.pingan.common.core.log;

import android.util.Log;

import com.pingan.common.core.env.EnvConfig;

public class ZNLog {
    public static final String TAG = "ZNLog";

    public static boolean isPrd;
    public static final String PRD = "prd";
    public static final String BETA = "beta";

    public static void d(String tag, String msg) {
        if (!isPrd && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (!isPrd && msg != null) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (!isPrd && msg != null) {
            Log.i(tag, msg);
        }
    }

    /**
     * init() only ever sets isPrd to true. Any other tag, null included, leaves the current value,
     * so a later call cannot turn logging back on.
     */
    public static void init() {
        String tag = EnvConfig.getConfigTag();
        if (PRD.equals(tag) || BETA.equals(tag)) {
            isPrd = true;
        }
    }

    /**
     * Writes under the fixed ZNLog tag rather than a caller tag.
     */
    public static void printStacktrace(Throwable e) {
        if (!isPrd) {
            Log.w(TAG, e);
        }
    }

    public static void v(String tag, String msg) {
        if (!isPrd && msg != null) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (!isPrd && msg != null) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, Throwable e) {
        if (!isPrd) {
            Log.w(tag, e);
        }
    }

    public static void w(String tag, String msg, Throwable e) {
        if (!isPrd) {
            Log.w(tag, msg, e);
        }
    }
}
