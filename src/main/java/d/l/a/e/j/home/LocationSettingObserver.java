/*
 * Watches the location setting, which WifiSignPermissionCallback registers it for when the Wi-Fi
 * BSSID cannot be read and GPS is off. On each change it checks GPS again. Once GPS is on, it
 * removes the observer stored in the activity and loads notices; while GPS stays off it keeps
 * listening.
 */
package d.l.a.e.j.home;

import android.database.ContentObserver;
import android.os.Handler;

import app.ui.util.CommonUtils;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

/**
 * 功能描述：位置服务的内容监听
 */
public class LocationSettingObserver extends ContentObserver {
    public final HomeActivity activity;

    public LocationSettingObserver(HomeActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        boolean enabled = CommonUtils.isGpsEnabled(HomeActivity.getHostContext(activity));
        // 判断是否已打开定位开关
        if (enabled) {
            // The observer is removed before loading, so later setting changes do not load notices
            // again.
            activity.getContentResolver().unregisterContentObserver(HomeActivity.getContentObserver(activity));
            HomeActivity.triggerLoadNotices(activity);
        }
    }
}
