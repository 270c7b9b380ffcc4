/*
 * Signs the test user in through the component's own login request and stores the answer's session
 * id and bound mobile as the login screens do. It then opens the mobile verify screen with
 * IDCardActivity as the screen to go on to, and checks that the screen shows that mobile masked.
 */
package com.pingan.course.module.ai.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pingan.base.ZNApplication;
import com.pingan.base.module.http.api.learlogin.LoginZhiNiao;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.course.module.ai.IDCardActivity;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.common.LoginBusiness;
import com.pingan.jar.utils.common.LoginItem;
import com.pingan.ComponentTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Mobile verify: a signed-in user with a bound mobile is asked for the code sent to it. */
public class MobileVerifyJobsTest extends ComponentTestBase {

    @Test
    public void mobileVerifyShowsTheBoundMobileOfTheSignedInUser() throws Exception {
        ZNApplication.init(RuntimeEnvironment.getApplication()); // as the component's base activity does first
        // sign in through the component's own login request, keeping its answer as the login screens do
        GenericResp<LoginZhiNiao.Entity> login = new LoginZhiNiao("alice", "alice123").build().blockingFirst();
        assertTrue(login.isSuccess());
        // The stored login item is fetched, changed and saved back, so the verify screen reads the
        // new session and mobile from LoginBusiness.
        LoginItem item = LoginBusiness.getInstance().getLoginItem();
        item.setsId(login.getBody().sid);
        item.setBoundMobile(login.getBody().mobilePhone);
        LoginBusiness.getInstance().saveLoginItem(item);

        Intent intent = new Intent().putExtra(AIMobileVerifyActivity.KEY_NAVI_CLASS, IDCardActivity.class.getName())
                .putExtra(AIMobileVerifyActivity.KEY_TIPS, "real-name check");
        AIMobileVerifyActivity activity = Robolectric.buildActivity(AIMobileVerifyActivity.class, intent).setup().get();
        // The mobile view is polled for, not read at once, because the screen may set up its
        // content after setup returns.
        assertTrue(waitFor(() -> activity.findViewById(R.id.mobile_text) != null));
        String mobile = login.getBody().mobilePhone;
        // The pattern keeps the first three and last four digits of an eleven-digit run and stars
        // the middle four: 13812345678 becomes 138****5678.
        assertEquals(mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"),
                ((TextView) activity.findViewById(R.id.mobile_text)).getText().toString());
    }
}
