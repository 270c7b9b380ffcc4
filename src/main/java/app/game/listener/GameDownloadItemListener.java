package app.game.listener;

import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDownloadActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

/**
 * Download-service callback that asks the download activity to refresh its UI whenever an item
 * changes. The changed item is ignored, so each change leads to the same call, no matter which
 * download it concerns.
 */
public class GameDownloadItemListener implements DownloadService.DownloadCallback {
    public final GameDownloadActivity activity;

    public GameDownloadItemListener(GameDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(DownloadItem item) {
        GameDownloadActivity.callRefreshUi(activity);
    }

}
