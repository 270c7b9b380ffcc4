// Stand-in for the Huawei HMS agent connect callback (com.huawei.android.hms.agent.common.handler.ConnectHandler),
// which is not served.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
