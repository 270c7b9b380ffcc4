/*
 * Completion handler for a download tied to ModuleConfigPrefs. On success it stores the requested
 * url under V4M102, and on failure it stores an empty string. In both cases it notifies the
 * optional LoadCallback and then sets the message icon to an empty string.
 */
package app.shortcut;

import app.lib.core.net.request.response.ResponseCallback;

import app.preferences.ModulePrefs;


public final class SimpleDownloadCallback extends ResponseCallback {

    public final String url;
    public final ModuleConfigPrefs.LoadCallback callback;

    public SimpleDownloadCallback(String url, ModuleConfigPrefs.LoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String msg) {
        ModulePrefs.putString3("V4M102", "");
        if (callback != null) {
            callback.onDone();
        }
        ModuleConfigPrefs.setMessageIcon("");
    }

    @Override
    public void onSuccess(String body) {
        ModulePrefs.putString3("V4M102", url);
        if (callback != null) {
            callback.onDone();
        }
        ModuleConfigPrefs.setMessageIcon("");
    }
}
