/*
 * Gathers app-wide static helpers that share no state with each other. They reach the application
 * Context, check whether this app's process is in the foreground, deep-copy objects by Java
 * serialization, and hand out increasing ids from a shared atomic counter.
 */
package com.pingan.base.util;

import android.app.ActivityManager;
import android.content.Context;

import com.pingan.base.ZNApplication;
import com.pingan.common.core.log.ZNLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AppUtils {

    public static Context getApplicationContext() {
        return ZNApplication.getZNContext();
    }

    /**
     * 是否正常进入程序在前台
     * @return
     */
    public static boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName =  getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        // Only a process whose name equals the package name counts, so a separate process named
        // with a suffix such as :remote never matches; a null process list gives false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                ZNLog.d("TAG", "LIP onStop isAppOnForeground pp.importance==RunningAppProcessInfo.IMPORTANCE_FOREGROUND  进入UI线程了");
                return true;
            }
        }
        return false;
    }


    public static class BeanCloneUtil {

        /**
         * 获得深拷贝副本
         *
         * @param object
         * @return
         * @throws RuntimeException
         */
        public static <T> T cloneTo(T object) throws RuntimeException {
            if (object == null)
                return null;
            T clonedObject = null;
            // The copy is made by writing the object into an in-memory byte array and reading it
            // back, which gives a new object graph; the object and everything it refers to must be
            // Serializable.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            ObjectInputStream ois = null;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(object);
                oos.flush();

                ByteArrayInputStream bais = new ByteArrayInputStream(
                        baos.toByteArray());
                ois = new ObjectInputStream(bais);
                clonedObject = (T) ois.readObject();
            } catch (Exception e) {
                // Any failure, including a NotSerializableException or ClassNotFoundException, is
                // rethrown unchecked with the original as its cause.
                throw new RuntimeException(e);
            } finally {
                // Both streams are closed here; if a close fails, its RuntimeException replaces
                // any exception already leaving the try block.
                try {
                    if (oos != null)
                        oos.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                try {
                    if (ois != null)
                        ois.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            return clonedObject;
        }
    }


    /**
     * 动态生成id工具类, 生成资源id uniqueId
     */
    public static class IDUtil {
        public static final AtomicInteger sNextGeneratedId = new AtomicInteger(9000);

        /**
         * Generate a value suitable for use in setId.
         *
         * @return a generated ID value
         */
        public static int generateViewId() {
            // Reads the counter and tries to store the next value with compareAndSet; if another
            // thread changed it in between, the loop reads again, so each call returns a distinct
            // value. From 9000, the first call returns 9000 and leaves 9001.
            for (;;) {
                final int result = sNextGeneratedId.get();
                // clamp to the range below the high byte
                int newValue = result + 1;
                // Values stay within 0x00FFFFFF: after 16777215 is handed out, the counter goes to
                // 1, so 0 is never returned after the wrap.
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }
    }
}
