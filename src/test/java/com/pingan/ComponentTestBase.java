/*
 * Base class for the component's tests. Before each test it sends HttpCore to the test backend and
 * empties the stored SID, so no test starts with another's session. Subclasses that need a user
 * call signInComponent, which logs alice in and stores the new session in LoginBusiness.
 */
package com.pingan;

import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.base.ZNApplication;
import com.pingan.base.module.http.api.learlogin.LoginZhiNiao;
import com.pingan.jar.utils.common.LoginBusiness;
import com.pingan.jar.utils.common.LoginItem;
import com.sylefen.saas_reconfiguration.AppTestBase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Base of the component's tests: its own requests (HttpCore) go to the backend stand-in, with no session left over. */
public abstract class ComponentTestBase extends AppTestBase {

    @Before
    public void pointComponent() {
        HttpCore.setBaseUrl(backend);
        HttpDataSource.getInstance().setSID(""); // no session left from an earlier test
    }

    /** Signs alice in through the component's own login request, keeping its session as the login screens do. */
    protected static void signInComponent() {
        // The component is set up on the application before its login request is built.
        ZNApplication.init(RuntimeEnvironment.getApplication());
        // blockingFirst waits for the first response, whose body carries the sid and mobilePhone.
        LoginZhiNiao.Entity login = new LoginZhiNiao("alice", "alice123").build().blockingFirst().getBody();
        // The stored login item is updated and saved back, so the saved login carries the new sid
        // and phone.
        LoginItem item = LoginBusiness.getInstance().getLoginItem();
        item.setsId(login.sid);
        item.setTel(login.mobilePhone);
        LoginBusiness.getInstance().saveLoginItem(item);
    }
}
