/*
 * Android Application subclass that publishes itself and its application context through static
 * fields, so static helpers can reach them. It sets the file cache root and then registers the
 * lifecycle callbacks. The started-activity count is kept per instance and changed through static
 * helpers that take the instance as an argument. Session.clear hands logout cleanup to AppInitTask
 * on the stored instance. The static fields are null until onCreate has run.
 */
package com.sylefen.saas_reconfiguration.modules.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.base.AppInitTask;
import app.base.AppLifecycleCallbacks;
import app.ui.util.FileUtils2;

import java.lang.ref.WeakReference;

/**
 * 应用入口: keeps the application instance and context for the static helpers, and tracks the
 * current activity and the foreground state through {@link AppLifecycleCallbacks}.
 */
public class SaasApplication extends Application {

    /**
     * 应用实例
     */
    public static SaasApplication instance;

    /**
     * 应用上下文
     */
    public static Context appContext;

    /**
     * Set when the app has to start again from its launcher; the welcome screen then hands over
     * to the restart intent instead of running its own flow.
     */
    public static boolean needRestart = false;

    /**
     * True once an activity of the app has been started in this process.
     */
    public static boolean isAppRunning = false;

    /**
     * Whether HomeActivity is alive (set by the lifecycle callbacks).
     */
    public static boolean homeActivityAlive = false;

    /**
     * 最后一个前台页面, held weakly.
     */
    public static WeakReference<Activity> currentActivity;

    /**
     * Number of started and not yet stopped activities; 0 means the app is in the background.
     */
    public int startedCount;

    public static SaasApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the cache root and the callbacks are set up, so code reached from those
        // steps can already use getInstance and appContext.
        instance = this;
        appContext = getApplicationContext();
        // Sets the cache root that the app's file paths are built on.
        new FileUtils2(this);
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }

    public static void incrementStartedCount(SaasApplication application) {
        application.startedCount++;
        // Set on every start and never cleared in this class, so it stays true for the rest of the
        // process.
        isAppRunning = true;
    }

    public static void decrementStartedCount(SaasApplication application) {
        // The guard keeps the count from going below 0 when a stop comes without a matching start;
        // for example, 0 stays 0 instead of becoming -1.
        if (application.startedCount > 0) {
            application.startedCount--;
        }
    }

    public static int getStartedCount(SaasApplication application) {
        return application.startedCount;
    }

    /**
     * 登录会话
     */
    public static final class Session {

        private Session() {
        }

        /**
         * 清理用户数据并退出登录 (user data, caches, course records, red points, cookies, IM).
         */
        public static void clear() {
            // run() is called directly rather than handed to a thread, so the work begins on the
            // caller's thread; it uses the static instance, which is null before onCreate.
            new AppInitTask(instance).run();
        }
    }
}
