/*
 * Per-row download-task listener for the rounds adapter. Each task event (start, progress, failure
 * and success) rebinds the same row holder through the activity's bindItem, using the item passed
 * in. The byte counts given to onProgress are not used; the row reads its state from the item.
 */
package app.game.listener;

import app.usercenter.download.DownloadTask;
import app.widget.refresh.ViewHolder;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDownloadActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;

public class GameDownloadTaskListener implements DownloadTask.DownloadListener {
    /**
     * Only the adapter's activity field is read, to reach the activity's static bindItem.
     */
    public final GameDownloadActivity.GameRoundAdapter parent;
    /**
     * Fixed at construction, so every event rebinds this one holder.
     */
    public final ViewHolder holder;

    public GameDownloadTaskListener(GameDownloadActivity.GameRoundAdapter parent, ViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onProgress(DownloadItem item, long currentBytes, long totalBytes) {
        // 实时更新进度
        GameDownloadActivity.bindItem(parent.activity, item, holder);
    }

    @Override
    public void onFailure(DownloadItem item) {
        GameDownloadActivity.bindItem(parent.activity, item, holder);
    }

    @Override
    public void onStart(DownloadItem item) {
        GameDownloadActivity.bindItem(parent.activity, item, holder);
    }

    @Override
    public void onSuccess(DownloadItem item) {
        GameDownloadActivity.bindItem(parent.activity, item, holder);
    }

}
