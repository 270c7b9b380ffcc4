/*
 * Finishes the launch-image step of StartupConfigLoader's image chain. On success it stores the
 * downloaded file's path under V4C020, and in either case it calls continueAfterLaunchImage so the
 * chain moves on to the login background.
 */
package app.shortcut;

import app.lib.core.net.request.response.ResponseCallback;

import app.preferences.CompanyPrefs;


public final class LaunchImageDownloadCallback extends ResponseCallback {

    public final String localPath;

    public LaunchImageDownloadCallback(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void onFailure(int code, String msg) {
        StartupConfigLoader.continueAfterLaunchImage();
    }

    @Override
    public void onSuccess(String body) {
        CompanyPrefs.putString2("V4C020", localPath);
        StartupConfigLoader.continueAfterLaunchImage();
    }
}
