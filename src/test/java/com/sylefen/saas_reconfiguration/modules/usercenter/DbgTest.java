package com.sylefen.saas_reconfiguration.modules.usercenter;

import org.junit.Test;
import app.http.callbacks.ApiClient;

public class DbgTest extends UserCenterTestBase {
    @Test
    public void dbg() throws Exception {
        signIn("alice", "alice123");
        Answer a = new Answer();
        ApiClient.fetchStatistic("all", a);
        waitFor(a::done);
        System.out.println("DBG " + a.result + " / " + a.failure + " " + a.message);
    }
}
