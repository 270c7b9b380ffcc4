/*
 * Implements IDownload on top of the FileDownloader library. init sets up the library once, with a
 * logging switch, five network threads and one connection per task. start builds a task from a
 * DownloadParam, routes the library's listener callbacks to the param's DownloadNotifier and
 * returns the task id. pause finds a task again by generating the id from URL and path, so it must
 * receive the same remote and local strings that were used to start the download.
 */
package com.pingan.common.core.download.liulishuo;

import android.app.Application;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.pingan.common.core.download.DownloadNotifier;
import com.pingan.common.core.download.DownloadParam;
import com.pingan.common.core.download.IDownload;
import com.pingan.common.core.log.ZNLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LiuLiShuoDownloaderStrategy implements IDownload {

    public static String TAG = "LiuLiShuoDownloaderStrategy";
    @Override
    public void init(Application app, boolean log) {
        // NEED_LOG is a static library flag, so this switches logging for every download in the
        // process, not just for this strategy.
        FileDownloadLog.NEED_LOG = log;
        FileDownloader.setupOnApplicationOnCreate(app)
                .maxNetworkThreadCount(5)
                .connectionCountAdapter(new FileDownloadHelper.ConnectionCountAdapter() {
                    @Override
                    public int determineConnectionCount(int downloadId, String url, String path, long totalLength) {
                        // Returning 1 for every task, whatever its length, keeps each file on a
                        // single connection instead of letting the library split it into ranges.
                        return 1;
                    }
                })
                .commit();
    }
    @Override
    public void pause(String remote, String local) {
        ZNLog.e(TAG , "local:"+local);
        // The id is derived from both strings, so a path that differs from the one used at start,
        // even in form, gives another id and pauses nothing.
        FileDownloader.getImpl().pause(FileDownloadUtils.generateId(remote, local));
    }
    @Override
    public void pauseAll() {
        FileDownloader.getImpl().pauseAll();
    }
    @Override
    public int start(DownloadParam param) {

        // The listener calls this notifier without a null check, so start requires a param built
        // with a non-null callback.
        final DownloadNotifier notifier = param.getNotifier();
        BaseDownloadTask task = FileDownloader.getImpl().create(param.getRemoteUrl())
                .setPath(param.getLocalPath())
                .addHeader("Connection" , "close")
                .setListener(new FileDownloadListener() {

                    @Override
                    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        ZNLog.d(TAG, "pending:" + "_url:" + task.getUrl() + "_path:" + task.getPath() + "_id:" + task.getId());
                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        ZNLog.d(TAG, "progress:" + soFarBytes + "_total_" + totalBytes + "_speed_" + task.getSpeed());
                        // Argument order is total first, then bytes so far, then speed, which
                        // differs from the library's own progress order.
                        notifier.onLoading(totalBytes, soFarBytes, task.getSpeed());
                    }

                    @Override
                    public void completed(BaseDownloadTask task) {
                        ZNLog.d(TAG, "completed");
                        // The File points at the same path passed to setPath, so the caller
                        // receives the location it chose.
                        notifier.onSuccess(new File(task.getPath()));
                    }

                    @Override
                    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        ZNLog.d(TAG, "paused");
                        // Also reached after pause or pauseAll, so the notifier learns of
                        // user-requested stops through this callback.
                        notifier.onPause();
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        ZNLog.e(TAG, "error "+ e.getMessage());
                        // Only the failure itself is reported; the Throwable goes to the log and
                        // is not passed on.
                        notifier.onFail();
                    }

                    @Override
                    public void warn(BaseDownloadTask task) {
                        ZNLog.d(TAG, "warn");
                    }

                    @Override
                    public void started(BaseDownloadTask task) {
                        // The base implementation runs before the notifier is told, keeping the
                        // library's default handling in place.
                        super.started(task);
                        ZNLog.d(TAG, "started");
                        notifier.onStart();
                    }

                    @Override
                    public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                        ZNLog.d(TAG, "connected:" + isContinue+", etag = "+etag);
                    }

                    @Override
                    public void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                        super.retry(task, ex, retryingTimes, soFarBytes);
                        // Retries are logged only; the notifier hears nothing until the download
                        // either completes or fails.
                        ZNLog.d(TAG, "retry:"+ex.getMessage() + ", retryingTimes = "+retryingTimes);
                    }
                });

        //添加header
        HashMap<String, String> headers = param.getHeaders();
        // Headers from the param are added after the fixed Connection header and before start; a
        // null map simply skips this step.
        if (headers != null) {
            for (Map.Entry<String, String> headerInfo : headers.entrySet()){
                task.addHeader(headerInfo.getKey(), headerInfo.getValue());
            }

        }

        // Queues the task and returns its id, which pause can reproduce from the same URL and
        // path.
        return task.start();
    }
}
