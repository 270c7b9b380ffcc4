/*
 * Logs the server's answer to a JPush registration report. Neither outcome changes any state, so a
 * failure shows only in the debug log with its code and message.
 */
package app.push;

import android.util.Log;

import app.http.callbacks.HttpCallback;

/**
 * 极光注册回调
 */
public final class JPushRegisterCallback extends HttpCallback {
    @Override
    public void onSuccess(String t, int total, String msgExt) {
        Log.d("_jpush", "报到成功");
    }

    @Override
    public void onFailure(int statusCode, String msgExt) {
        Log.d("_jpush", "报到失败：" + statusCode + ":" + msgExt);
    }
}
