/*
 * Process-wide entry point for downloads that forwards each call to a pluggable IDownload set
 * through setDownload. The singleton is created by Holder on the first getInstance call.
 * setDownload has to come before init and download, since until then every method does nothing and
 * download returns 0.
 */
package com.pingan.common.core.download;

import android.app.Application;

/**
 * 用法示例：
 * ZnDownloader.getInstance().download(paramBuilder.build());
 */

public class ZnDownloader {
    public IDownload mIDownload;

    public static ZnDownloader getInstance() {
        return Holder.instance;
    }

    private ZnDownloader() {

    }

    public void setDownload(IDownload download) {
        this.mIDownload = download;
    }

    public void init(Application app, boolean debug) {
        if (mIDownload != null) {
            mIDownload.init(app, debug);
        }
    }

    /**
     * Returns whatever the backend's start returns, which for LiuLiShuoDownloaderStrategy is the
     * task id; 0 means no backend is set.
     */
    public int download(DownloadParam param) {
        if (mIDownload != null) {
            return mIDownload.start(param);
        }
        return 0;
    }

    /**
     * 停止下载
     * @param remoteUrl url
     * @param localPath file local absolute path
     */
    public void pause(String remoteUrl, String localPath) {
        if (mIDownload != null) {
            mIDownload.pause(remoteUrl, localPath);
        }
    }

    /**
     * 停止全部下载，该功能慎用。
     */
    public void pauseAll() {
        if (mIDownload != null) {
            mIDownload.pauseAll();
        }
    }

    /**
     * The JVM initializes Holder once, on first access, so the instance is created lazily without
     * explicit locking.
     */
    private static class Holder {
        public static ZnDownloader instance = new ZnDownloader();

        public Holder() {
        }
    }
}
