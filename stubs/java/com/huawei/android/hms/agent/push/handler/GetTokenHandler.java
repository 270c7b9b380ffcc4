// Stand-in for the Huawei HMS agent token callback (com.huawei.android.hms.agent.push.handler.GetTokenHandler),
// which is not served.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
