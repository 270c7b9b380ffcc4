/*
 * Binds the download screen to the download service. When connected, the binder is cast to
 * DownloadService.DownloadBinder and stored on the activity, and only then are the rounds loaded.
 * Disconnection is ignored, and the stored binder is left as it is.
 */
package app.game.listener;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDownloadActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

public class GameDownloadServiceConnection implements ServiceConnection {
    public final GameDownloadActivity activity;

    public GameDownloadServiceConnection(GameDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is stored before loadRounds runs, so it is already set while the rounds load.
        GameDownloadActivity.setDownloadBinder(activity, (DownloadService.DownloadBinder) service);
        GameDownloadActivity.loadRounds(activity);
    }

}
