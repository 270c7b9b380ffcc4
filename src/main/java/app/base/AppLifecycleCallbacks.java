/*
 * Tracks application-wide activity state from lifecycle events: whether a HomeActivity exists,
 * which activity was last started or resumed, and how many are started. When the started count
 * falls to zero, it posts a background event and hides the floating window. Resuming any activity
 * shows the window again.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import app.live.floatwindow.FloatWindow;
import app.ui.util.EventPoster;

import java.lang.ref.WeakReference;

public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final SaasApplication application;

    /**
     * 构造
     *
     * @param application - 应用实例
     */
    public AppLifecycleCallbacks(SaasApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        System.out.println("ACTIVITY_LIFE：onActivityCreated \t\t" + activity.getClass().getName());
        if (activity instanceof HomeActivity) {
            SaasApplication.homeActivityAlive = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        System.out.println("ACTIVITY_LIFE：onActivityDestroyed \t\t" + activity.getClass().getName());
        if (activity instanceof HomeActivity) {
            SaasApplication.homeActivityAlive = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        System.out.println("ACTIVITY_LIFE：onActivityPaused \t\t" + activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        System.out.println("ACTIVITY_LIFE：onActivityResumed \t\t" + activity.getClass().getName());
        // The activity is held weakly, so the stored reference does not keep a destroyed activity
        // from being collected.
        SaasApplication.currentActivity = new WeakReference<>(activity);
        FloatWindow.setVisible(true);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        System.out.println("ACTIVITY_LIFE：onActivityStarted \t\t" + activity.getClass().getName());
        // Counts per application; pairs with the decrement in onActivityStopped.
        SaasApplication.incrementStartedCount(application);
        SaasApplication.currentActivity = new WeakReference<>(activity);
        EventPoster.notifyActivityStarted();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        System.out.println("ACTIVITY_LIFE：onActivityStopped \t\t" + activity.getClass().getName());
        // Decrementing before the check matters: with A and B started the count is 2; when A stops
        // it drops to 1 and nothing happens, and only B stopping brings it to 0 and marks the app
        // as backgrounded. Switching screens keeps the count above 0, because Android starts the
        // new activity before stopping the old one.
        SaasApplication.decrementStartedCount(application);
        // 触发程序从前台到后台
        if (SaasApplication.getStartedCount(application) == 0) {
            EventPoster.notifyAppBackground();
            FloatWindow.setVisible(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
