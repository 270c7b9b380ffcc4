/*
 * Receives the result code of the HMS get-token request and only writes it to the debug log. The
 * connect handler it keeps is never read.
 */
package app.push;

import android.util.Log;

import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HmsTokenHandler implements GetTokenHandler {

    public final HmsConnectHandler helper;

    public HmsTokenHandler(HmsConnectHandler helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(int rtnCode) {
        Log.d("SCHO_HMS_PUSH", "HMS token:" + rtnCode);
    }
}
