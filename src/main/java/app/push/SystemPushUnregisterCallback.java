/*
 * Logs the server's answer to a system-channel unbind request. Both outcomes only write to the
 * debug log, and a failure includes its status code and message.
 */
package app.push;

import android.util.Log;

import app.http.callbacks.HttpCallback;

/**
 * 系统推送解绑回调
 */
public final class SystemPushUnregisterCallback extends HttpCallback {

    @Override
    public void onSuccess(String t, int total, String msgExt) {
        Log.d("_SystemPush", "解绑成功");
    }

    @Override
    public void onFailure(int statusCode, String msgExt) {
        Log.d("_SystemPush", "解绑失败：" + statusCode + ":" + msgExt);
    }
}
