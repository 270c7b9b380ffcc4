/*
 * Reads the active network from the system connectivity service through the application context,
 * reporting whether one exists and is available, or whether it is a connected Wi-Fi network.
 */
package app.ui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

/**
 * 网络状态判断管理类
 */
public class NetworkUtils2 {

    /**
     * 有网络连接
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) SaasApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        if (cm != null && cm.getActiveNetworkInfo() != null) {
            return cm.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    /**
     * 当前是否使用WIFI进行网络连接
     */
    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) SaasApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Wi-Fi needs all three: an active network, a connected state and the Wi-Fi type;
            // mobile or other types return false.
            if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }
}
