/*
 * Finishes one guide-page download. On success it appends the local path to StartupConfigLoader's
 * intro page list, and in either case it asks for the next page, so a failed page is simply
 * skipped.
 */
package app.shortcut;

import app.lib.core.net.request.response.ResponseCallback;


public final class GuideImageDownloadCallback extends ResponseCallback {

    public final String localPath;

    public GuideImageDownloadCallback(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void onFailure(int code, String msg) {
        StartupConfigLoader.continueAfterGuideImage();
    }

    @Override
    public void onSuccess(String body) {
        StartupConfigLoader.getIntroPages().add(localPath);
        StartupConfigLoader.continueAfterGuideImage();
    }
}
