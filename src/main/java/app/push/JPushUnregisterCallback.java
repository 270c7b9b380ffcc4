/*
 * Logs the server's answer to a JPush unbind request. Success and failure only write to the debug
 * log, and a failure's status code and message appear there.
 */
package app.push;

import android.util.Log;

import app.http.callbacks.HttpCallback;

/**
 * 极光解绑回调
 */
public final class JPushUnregisterCallback extends HttpCallback {

    @Override
    public void onSuccess(String t, int total, String msgExt) {
        Log.d("_jpush", "解绑成功");
    }

    @Override
    public void onFailure(int statusCode, String msgExt) {
        Log.d("_jpush", "解绑失败：" + statusCode + ":" + msgExt);
    }
}
