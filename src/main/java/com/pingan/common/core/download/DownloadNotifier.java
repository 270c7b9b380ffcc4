/*
 * Callbacks for one download's life: a start, repeated progress with total and current amounts,
 * then success with the file, a pause or a failure.
 */
package com.pingan.common.core.download;

import java.io.File;

/**
 * Progress and outcome of one download of ZnDownloader.
 */
public interface DownloadNotifier {

    void onStart();

    /**
     * @param speed current speed in KB/s
     */
    void onLoading(long total, long current, int speed);

    void onSuccess(File file);

    void onPause();

    void onFail();
}
