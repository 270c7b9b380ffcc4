/*
 * Passes Mi Push SDK log output to the Android debug log under one tag, with or without a
 * throwable.
 */
package app.push;

import android.util.Log;

public final class MiPushLogger implements com.xiaomi.channel.commonutils.logger.LoggerInterface {
    @Override
    public void log(String content, Throwable t) {
        Log.d("SCHO_MI_PUSH", content, t);
    }

    @Override
    public void log(String content) {
        Log.d("SCHO_MI_PUSH", content);
    }
}
