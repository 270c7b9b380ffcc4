/*
 * Binds the download screen to DownloadService: once connected it hides the loading indicator,
 * stores the binder and registers the activity's download listener.
 */
package app.download.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

/** 服务连接监听器 */
public class DownloadServiceConnection implements ServiceConnection {
    public final DownloadActivity activity;

    public DownloadServiceConnection(DownloadActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.hideLoading();
        // The cast throws ClassCastException if the service returns another binder type; the
        // binder is stored before registerDownloadListener runs.
        DownloadActivity.setDownloadService(activity, (DownloadService.DownloadBinder) service);
        DownloadActivity.registerDownloadListener(activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {}
}
