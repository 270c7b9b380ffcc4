/*
 * Engine contract: init once with the application, then start downloads by parameter and pause
 * them by remote and local path, one at a time or all at once.
 */
package com.pingan.common.core.download;

import android.app.Application;

/**
 * A download engine that ZnDownloader delegates to.
 */
public interface IDownload {

    void init(Application app, boolean log);

    /**
     * Starts the download described by param.
     *
     * @return the engine's id of the download
     */
    int start(DownloadParam param);

    void pause(String remote, String local);

    void pauseAll();
}
