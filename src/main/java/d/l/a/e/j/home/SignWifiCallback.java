/*
 * Handles the reply listing Wi-Fi sign-in entries. Success and error both set the activity's ready
 * flag, and only the first reply that finds it unset loads the profile. On success the last entry
 * decides whether a countdown is started, and the remaining entries are passed to
 * HomeActivity.handleWifiList. The countdown is an Rx timer stored in the activity; when it fires,
 * CountdownConsumer reloads notices.
 */
package d.l.a.e.j.home;

import android.app.Activity;
import android.content.Context;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignWifiVo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignWifiCallback extends HttpCallback {
    public final HomeActivity activity;

    public SignWifiCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String response, int status, String message) {
        // The flag is set right after this check, so on later replies the profile is not loaded
        // again.
        if (!HomeActivity.isReady(activity)) {
            HomeActivity.triggerLoadProfile(activity);
        }
        HomeActivity.setReady(activity, true);

        List<ClassSignWifiVo> signWifis = GsonUtils.fromJsonArray(response, ClassSignWifiVo[].class);
        // An empty or unparsable list returns after the flag is set, and handleWifiList is not
        // called.
        if (signWifis == null || signWifis.isEmpty()) {
            return;
        }

        // Without a live current activity the list is dropped and not handled.
        WeakReference<Activity> activityRef = SaasApplication.currentActivity;
        if (activityRef == null) {
            return;
        }

        Context context = activityRef.get();
        if (context == null) {
            return;
        }

        int size = signWifis.size();
        // Only the last entry is checked for the countdown.
        ClassSignWifiVo signWifiVo = signWifis.get(size - 1);
        int timeState = signWifiVo.getTimeState();
        // With time state 1, the last entry is taken out of the list, whatever its time limit, so
        // it never reaches handleWifiList.
        if (timeState == 1) {
            signWifiVo = signWifis.remove(size - 1);
            if (signWifiVo != null) {
                long leftTime = signWifiVo.getSecondLimit();
                // The timer runs only for 1 to 17999 seconds; for example, 600 reloads notices
                // after ten minutes, while 0 or 18000 sets no timer.
                if (leftTime > 0 && leftTime < 18000L) {
                    // The previous timer is disposed first, so at most one countdown is pending.
                    if (HomeActivity.getDisposable(activity) != null) {
                        HomeActivity.getDisposable(activity).dispose();
                    }
                    // 倒计时结束后在主线程重新加载
                    HomeActivity.setDisposable(activity, Observable.timer(leftTime, TimeUnit.SECONDS,
                            AndroidSchedulers.mainThread()).subscribe(new CountdownConsumer(this)));
                }
            }
        }

        // The list passed here no longer holds a removed time-state-1 entry.
        HomeActivity.handleWifiList(activity, signWifis);
    }

    @Override
    public void onRequestError(int status, String message) {
        HomeActivity.showNotice(activity, message);

        // The error path also sets the flag, so a failed first request still loads the profile
        // once.
        if (!HomeActivity.isReady(activity)) {
            HomeActivity.triggerLoadProfile(activity);
        }
        HomeActivity.setReady(activity, true);
    }
}
