/*
 * Keeps the binder returned by the download service on the game activity once binding succeeds, so
 * the activity can reach the service through downloadBinder.
 */
package app.game.listener;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sylefen.saas_reconfiguration.modules.study_game.activity.GamingActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

public class GamingServiceConnection implements ServiceConnection {

    public final GamingActivity activity;

    public GamingServiceConnection(GamingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only if the bound service's onBind returns a
        // DownloadService.DownloadBinder.
        activity.downloadBinder = (DownloadService.DownloadBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }


}
