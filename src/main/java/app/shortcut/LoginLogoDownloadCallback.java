/*
 * Finishes the first step of StartupConfigLoader's image chain. On success it stores the
 * downloaded login logo path under V4C017, and in either case it calls continueAfterLoginLogo so
 * the chain moves on to the theme image.
 */
package app.shortcut;

import app.lib.core.net.request.response.ResponseCallback;

import app.preferences.CompanyPrefs;


public final class LoginLogoDownloadCallback extends ResponseCallback {

    public final String localPath;

    public LoginLogoDownloadCallback(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void onFailure(int code, String msg) {
        StartupConfigLoader.continueAfterLoginLogo();
    }

    @Override
    public void onSuccess(String body) {
        CompanyPrefs.putString2("V4C017", localPath);
        StartupConfigLoader.continueAfterLoginLogo();
    }
}
