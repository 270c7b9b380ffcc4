/*
 * Notifier that ignores every event, for callers that must pass a notifier but want no feedback.
 */
package com.pingan.jar.download;

import java.io.File;

public class EmptyDownloadNotifier implements DownloadNotifier {
    @Override
    public void onSuccess(File localFile) {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onLoading(long total, long current) {

    }
}
