/*
 * Guards against repeated taps in two ways. isFastClick compares the current time with one static
 * timestamp shared by every caller. target disables a single view's clicks and re-enables them
 * after a delay through a posted runnable that holds the view only weakly.
 */
package com.pingan.common.core.viewclicklock;

import android.support.annotation.NonNull;
import android.view.View;

import com.pingan.common.core.log.ZNLog;

import java.lang.ref.WeakReference;

public class ViewClickLock {


    public static long lastClickTime;
    public static final int MIN_DELAY_TIME = 500;  // 两次点击间隔不能少于500ms
    public static final String TAG = ViewClickLock.class.getSimpleName();

    public static boolean isFastClick() {
        return isFastClick(MIN_DELAY_TIME);
    }

    public static boolean isFastClick(long clickTimes) {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first call reports false. With calls at 0, 300 and 900
        // ms against 500 ms, the results are false, true and false.
        if ((currentClickTime - lastClickTime) >= clickTimes) {
            flag = false;
        }
        // Updated on every call, fast or not, so each check measures from the immediately
        // preceding call.
        lastClickTime = currentClickTime;
        return flag;
    }


    public static void target(View view) {

        view.setClickable(false);
        // The delay comes from the view's message queue, so the unlock runs on the UI thread.
        view.postDelayed(new ViewRunnable(view), 500L);
    }


    public static void target(View view, long lockTimes) {

        view.setClickable(false);
        view.postDelayed(new ViewRunnable(view), lockTimes);
    }

    static class ViewRunnable implements Runnable {

        /**
         * Weak, so a pending unlock does not keep a detached view alive; if the view has been
         * collected, run only logs.
         */
        public WeakReference<View> viewRefrence;

        public ViewRunnable(@NonNull View view) {
            this.viewRefrence = new WeakReference<>(view);
        }

        @Override
        public void run() {
            View lockView = this.viewRefrence.get();
            if (lockView == null) {
                ZNLog.d(TAG, "run: [] viewRefrence.get() == null");
                return;
            }
            lockView.setClickable(true);
        }
    }

}
