/*
 * Callbacks for a download's lifecycle: start, progress as total and current, pause, failure, or
 * success with the file.
 */
package com.pingan.jar.download;

import java.io.File;

public interface DownloadNotifier {
    public abstract void onSuccess(File file);

    public abstract void onFail();

    public abstract void onStart();

    public abstract void onPause();

    public abstract void onLoading(long total, long current);
}
