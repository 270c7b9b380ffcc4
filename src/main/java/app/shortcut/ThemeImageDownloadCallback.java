/*
 * Finishes the theme-image step of StartupConfigLoader's image chain. On success it stores the
 * downloaded file's path under V4C018, and in either case it calls continueAfterThemeImage so the
 * chain moves on to the coin icon.
 */
package app.shortcut;

import app.lib.core.net.request.response.ResponseCallback;

import app.preferences.CompanyPrefs;


public final class ThemeImageDownloadCallback extends ResponseCallback {

    public final String localPath;

    public ThemeImageDownloadCallback(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void onFailure(int code, String msg) {
        StartupConfigLoader.continueAfterThemeImage();
    }

    @Override
    public void onSuccess(String body) {
        CompanyPrefs.putString2("V4C018", localPath);
        StartupConfigLoader.continueAfterThemeImage();
    }
}
