package com.sylefen.saas_reconfiguration.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;

/** The start: splash, version check, company config, then sign-in or home by the saved sign-in. */
public class StartFlowTest extends AppTestBase {

    static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /** Starts the launcher as the user who allows storage, and returns the screen it opens. */
    static Intent startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        return nextScreen(welcome);
    }

    /** Waits for the screen that activity opens; the clock moves on too, for the splash's minimum time. */
    static Intent nextScreen(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
        }));
        return next[0];
    }

    @Test
    public void firstStartLoadsCompanyConfigAndOpensSignIn() throws Exception {
        Intent next = startApp();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dhcx", CompanyPrefs.getCompanyId());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(2, login.pager.getAdapter().getCount()); // password and phone code, from the company's login ways
    }

    @Test
    public void savedSignInOpensHome() throws Exception {
        startApp();
        String[] answer = new String[1];
        ApiClient.loginWithPassword("alice", "alice123", CompanyPrefs.getCompanyStatus(), new HttpCallback() {
            @Override
            public void onSuccess(String response, int code, String message) {
                answer[0] = response;
            }

            @Override
            public void onFailure(int code, String message) {
                answer[0] = "";
            }
        });
        assertTrue(waitFor(() -> answer[0] != null));
        assertNotNull(UserPrefs.saveLoginResult(answer[0]));
        assertEquals(HomeActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void refusedStoragePermissionExplainsAndStays() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.onRequestPermissionsResult(welcome.permissionHelper.requestCode, new String[]{STORAGE}, new int[]{-1});
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(0L, welcome.startTime); // the splash and the rest of the start wait for the permission
    }
}
