// Stand-in for the Huawei HMS agent (com.huawei.android.hms.agent.HMSAgent), which is not served.
// There are no Huawei mobile services here: connect and getToken report failure codes, and no push token
// ever arrives.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {

    public static final class AgentResultCode {
        public static final int HMSAGENT_SUCCESS = 0;
        public static final int HMSAGENT_NO_INIT = -1000;
        /** The stand-in's answer: Huawei mobile services are not on this device. */
        public static final int HMS_NOT_AVAILABLE = -1005;
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;

    private HMSAgent() {
    }

    public static boolean init(Activity activity) {
        initialized = activity != null;
        return initialized;
    }

    public static boolean init(Application application) {
        initialized = application != null;
        return initialized;
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        if (handler == null) {
            return;
        }
        // The code is HMSAGENT_NO_INIT until init has been given a non-null argument, and
        // HMS_NOT_AVAILABLE after that, never the HMSAGENT_SUCCESS a device with HMS can report.
        final int code = initialized ? AgentResultCode.HMS_NOT_AVAILABLE : AgentResultCode.HMSAGENT_NO_INIT;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.onConnect(code);
            }
        });
    }

    public static final class Push {

        private Push() {
        }

        public static void getToken(final GetTokenHandler handler) {
            if (handler == null) {
                return;
            }
            final int code = initialized ? AgentResultCode.HMS_NOT_AVAILABLE : AgentResultCode.HMSAGENT_NO_INIT;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(code);
                }
            });
        }
    }
}
