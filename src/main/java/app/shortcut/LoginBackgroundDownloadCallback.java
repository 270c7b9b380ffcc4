/*
 * Finishes the login-background step of StartupConfigLoader's image chain. On success it stores
 * the downloaded file's path under V4C021, and in either case it calls
 * continueAfterLoginBackground so the chain moves on to the guide pages.
 */
package app.shortcut;

import app.lib.core.net.request.response.ResponseCallback;

import app.preferences.CompanyPrefs;


public final class LoginBackgroundDownloadCallback extends ResponseCallback {

    public final String localPath;

    public LoginBackgroundDownloadCallback(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void onFailure(int code, String msg) {
        StartupConfigLoader.continueAfterLoginBackground();
    }

    @Override
    public void onSuccess(String body) {
        CompanyPrefs.putString2("V4C021", localPath);
        StartupConfigLoader.continueAfterLoginBackground();
    }
}
