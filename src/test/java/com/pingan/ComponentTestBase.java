package com.pingan;

import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.sylefen.saas_reconfiguration.AppTestBase;

import org.junit.Before;

/** Base of the component's tests: its own requests (HttpCore) go to the backend stand-in, with no session left over. */
public abstract class ComponentTestBase extends AppTestBase {

    @Before
    public void pointComponent() {
        HttpCore.setBaseUrl(backend);
        HttpDataSource.getInstance().setSID(""); // no session left from an earlier test
    }
}
