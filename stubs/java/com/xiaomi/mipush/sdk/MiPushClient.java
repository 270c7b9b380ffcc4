// Stand-in for the Xiaomi push SDK client (com.xiaomi.mipush.sdk.MiPushClient), which is not served.
// There is no Xiaomi push service here: registering is logged and no registration id ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        LoggerInterface logger = Logger.getLogger();
        if (logger != null) {
            logger.log("registerPush(" + appId + "): no Xiaomi push service in this build");
        }
    }

    /**
     * This does nothing here, while the real client unregisters the app from Xiaomi push.
     */
    public static void unregisterPush(Context context) {
    }
}
