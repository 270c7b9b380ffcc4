/*
 * Finishes the HMS agent's connect step by logging the result code. It then requests a push token
 * whatever that code is, passing itself to the token handler.
 */
package app.push;

import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;

public final class HmsConnectHandler implements ConnectHandler {

    public HmsConnectHandler() {

    }

    @Override
    public void onConnect(int rst) {
        Log.d("SCHO_HMS_PUSH", "HMS connect end:" + rst);
        HMSAgent.Push.getToken(new HmsTokenHandler(this));
    }
}
