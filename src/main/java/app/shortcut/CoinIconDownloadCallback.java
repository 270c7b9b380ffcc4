/*
 * Finishes the coin-icon step of StartupConfigLoader's image chain. On success it stores the
 * downloaded file's path under V4C019, and in either case it calls continueAfterCoinIcon so the
 * chain keeps moving.
 */
package app.shortcut;

import app.lib.core.net.request.response.ResponseCallback;

import app.preferences.CompanyPrefs;


public final class CoinIconDownloadCallback extends ResponseCallback {

    public final String localPath;

    public CoinIconDownloadCallback(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void onFailure(int code, String msg) {
        StartupConfigLoader.continueAfterCoinIcon();
    }

    @Override
    public void onSuccess(String body) {
        CompanyPrefs.putString2("V4C019", localPath);
        StartupConfigLoader.continueAfterCoinIcon();
    }
}
