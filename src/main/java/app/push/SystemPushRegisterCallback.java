/*
 * Logs the server's answer to a system-channel (Mi Push or HMS) registration report. State is
 * never changed, so failures appear only in the debug log with status code and message.
 */
package app.push;

import android.util.Log;

import app.http.callbacks.HttpCallback;

/**
 * 系统推送注册回调
 */
public final class SystemPushRegisterCallback extends HttpCallback {
    @Override
    public void onSuccess(String t, int total, String msgExt) {
        Log.d("_SystemPush", "报到成功");
    }

    @Override
    public void onFailure(int statusCode, String msgExt) {
        Log.d("_SystemPush", "报到失败：" + statusCode + ":" + msgExt);
    }
}
