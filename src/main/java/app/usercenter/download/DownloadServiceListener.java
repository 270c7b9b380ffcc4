/*
 * Keeps the DownloadService's bookkeeping in step with each finished download. On success it moves
 * the item from the downloading collection to the downloaded one, tells every registered non-null
 * callback, gives one slot back to the DownloadQueue and posts a red point notice for the item's
 * course. On failure it only gives the slot back, so the queue can dispatch the next item in both
 * cases.
 */
package app.usercenter.download;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

import app.navigation.RedPointManager;
import app.notice.event.RedPointListVo;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DownloadServiceListener implements DownloadTask.DownloadListener {
    private final DownloadService service;

    public DownloadServiceListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onStart(DownloadItem item) {}

    @Override
    public void onProgress(DownloadItem item, long progress, long total) {}

    @Override
    public void onSuccess(DownloadItem item) {
        DownloadService.getDownloadingItems(service).remove(item);
        DownloadService.getDownloadedItems(service).add(item);

        for (DownloadService.DownloadCallback callback : (List<DownloadService.DownloadCallback>) DownloadService.getCallbacks(service)) {
            if (callback != null) {
                callback.onDownloadComplete(item);
            }
        }
        // 更新并发数
        DownloadService.getDownloadQueue(service).release(1);
        // release lowers the active count, and addPermits adds the token that the queue thread
        // blocks on; the queue needs both before it can dispatch again.
        DownloadService.getDownloadQueue(service).addPermits(1);

        // The notice is posted only when the item, its info and a non-empty course id are all
        // present; the id text is parsed as a long.
        if (item != null && item.getDownloadInfo() != null && !TextUtils.isEmpty(item.getDownloadInfo().getCourseId())) {
            List<RedPointVo> redPointVos = RedPointManager.createDownloadNotice(Long.parseLong(item.getDownloadInfo().getCourseId()));
            EventBus.getDefault().post(new RedPointListVo(redPointVos));
        }
    }

    @Override
    public void onFailure(DownloadItem item) {
        // 更新并发数
        DownloadService.getDownloadQueue(service).release(1);
        DownloadService.getDownloadQueue(service).addPermits(1);
    }
}
