/*
 * Response callback for one download that keeps the item's DownloadInfo record and up to three
 * DownloadListeners in step with the request. onProgress updates the record on every call. It
 * writes the record to the database at most every 500 ms and notifies listeners at most every 200
 * ms, but the final chunk always triggers both. onBytes starts FileCrypto on the stored file with
 * a DecryptCallback, which completes the record and calls the same listeners. A request failure
 * sets status 3 and notifies the listeners directly.
 */
package app.usercenter.download;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;

import app.crypto.FileCrypto;
import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.DbHelper;
import app.usercenter.download.util.DownloadFiles;

import java.io.File;

public class DownloadTask extends ResponseCallback {
    private DownloadItem item;

    private DownloadListener listener;
    private DownloadListener secondListener;
    private DownloadListener thirdListener;

    /**
     * Time of the last database save from onProgress; it starts at 0, so the first progress call
     * always saves.
     */
    private long lastNotifyTime;
    /**
     * Kept separate from lastNotifyTime because listener updates use a shorter interval than
     * database saves.
     */
    private long lastListenerTime;

    public DownloadTask(DownloadItem item) {
        this.item = item;
    }

    @Override
    public void onProgress(long progress, long totalSize) {
        super.onProgress(progress, totalSize);
        // The percent is computed in float: 512 of 2048 bytes gives 25.0. A totalSize of 0 gives a
        // non-finite value instead of throwing.
        item.getDownloadInfo().setProgress(progress * 100.0f / totalSize);
        item.getDownloadInfo().setCurrSize(progress);
        item.getDownloadInfo().setFileSize(totalSize);
        if (System.currentTimeMillis() - lastNotifyTime > 500 || progress >= totalSize) {
            DbHelper.saveOrUpdate2(item.getDownloadInfo());
            lastNotifyTime = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - lastListenerTime > 200 || progress >= totalSize) {
            lastListenerTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onProgress(item, progress, totalSize);
            }
            if (secondListener != null) {
                secondListener.onProgress(item, progress, totalSize);
            }
            if (thirdListener != null) {
                thirdListener.onProgress(item, progress, totalSize);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        item.getDownloadInfo().setStatus(0);
        DbHelper.saveOrUpdate2(item.getDownloadInfo());
        if (listener != null) {
            listener.onStart(item);
        }
        if (secondListener != null) {
            secondListener.onStart(item);
        }
        if (thirdListener != null) {
            thirdListener.onStart(item);
        }
    }

    @Override
    public void onBytes(byte[] data) {
        super.onBytes(data);
        // Completion is not reported here; DecryptCallback reports it once FileCrypto calls back,
        // reading this task's item and listeners through the static getters below.
        FileCrypto.startEncrypt(new File(item.getDownloadInfo().getStorePath()), DownloadFiles.getEncryptedPath(item.getDownloadInfo()), new DecryptCallback(this));
    }

    @Override
    public void onFailure(int errCode, String message) {
        super.onFailure(errCode, message);
        item.getDownloadInfo().setStatus(3);
        DbHelper.saveOrUpdate2(item.getDownloadInfo());
        if (listener != null) {
            listener.onFailure(item);
        }
        if (secondListener != null) {
            secondListener.onFailure(item);
        }
        if (thirdListener != null) {
            thirdListener.onFailure(item);
        }
    }

    /**
     * DecryptCallback holds only the task, so it reaches the item and the listeners through these
     * accessors.
     */
    public static DownloadItem getItem(DownloadTask task) {
        return task.item;
    }

    public static DownloadListener getListener(DownloadTask task) {
        return task.listener;
    }

    public static DownloadListener getSecondListener(DownloadTask task) {
        return task.secondListener;
    }

    public static DownloadListener getThirdListener(DownloadTask task) {
        return task.thirdListener;
    }

    public interface DownloadListener {
        void onStart(DownloadItem item);
        void onProgress(DownloadItem item, long progress, long total);
        void onSuccess(DownloadItem item);
        void onFailure(DownloadItem item);
    }

    public void setSecondListener(DownloadListener listener) {
        secondListener = listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setThirdListener(DownloadListener listener) {
        thirdListener = listener;
    }
}
