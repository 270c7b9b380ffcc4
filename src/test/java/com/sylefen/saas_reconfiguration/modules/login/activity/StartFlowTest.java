/*
 * Tests the launch sequence from WelcomeActivity onward against the stub backend, and provides the
 * startApp and nextScreen helpers the other login tests use. startApp grants storage, builds the
 * launcher activity from the package's launch intent, and waits for the screen it opens.
 * nextScreen advances the main looper in 100 ms steps so the splash's timing and the server's
 * answers both complete. Individual tests first change the stub's version, company or advert
 * entries, or the screen qualifiers, and then check which screen the start opens next.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.AppSpecialConfigVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.ui.util.FileUtils2;
import dialog.update.UpdateDialog;
import stubserver.BackendServer;
import stubserver.FileStore;

/** The start: splash, version check, company config, then sign-in or home by the saved sign-in. */
public class StartFlowTest extends AppTestBase {

    /**
     * Granted before a start so WelcomeActivity goes on without asking, or passed to
     * onRequestPermissionsResult to simulate a refusal.
     */
    static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /** Starts the launcher as the user who allows storage, and returns the screen it opens. */
    public static Intent startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant, the start would stop at the permission request and no next screen
        // would ever be started.
        shadowOf(app).grantPermissions(STORAGE);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        return nextScreen(welcome);
    }

    /** Waits for the screen that activity opens (startedScreen); the clock moves on too, for the splash's minimum time. */
    public static Intent nextScreen(Activity activity) throws Exception {
        // A one-element array holds the intent, because the lambda can only capture effectively
        // final variables. Each poll moves the clock 100 ms before asking startedScreen whether
        // anything has been started.
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return (next[0] = startedScreen(activity)) != null;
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
        // Signs in through ApiClient directly, without any screen. A failure stores an empty
        // string, so the assertNotNull on saveLoginResult below also rejects a failed sign-in.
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
        // answer stays null until one of the two callbacks runs.
        assertTrue(waitFor(() -> answer[0] != null));
        assertNotNull(UserPrefs.saveLoginResult(answer[0]));
        // With the sign-in result saved, a second start must skip sign-in and open home.
        assertEquals(HomeActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void refusedStoragePermissionExplainsAndStays() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // -1 is the value of PackageManager.PERMISSION_DENIED, delivered with the helper's own
        // request code so the activity treats it as its own refused request.
        welcome.onRequestPermissionsResult(welcome.permissionHelper.requestCode, new String[]{STORAGE}, new int[]{-1});
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(0L, welcome.startTime); // the splash and the rest of the start wait for the permission
    }

    @Test
    public void firstLaunchShowsTheCompanysGuidePagesThenSignIn() throws Exception {
        // the storage root the app keeps from its first start: each Robolectric test has its own
        FileUtils2.externalRoot = android.os.Environment.getExternalStorageDirectory().getPath();
        JsonArray urls = new JsonArray();
        for (String page : new String[]{"/files/guide1.png", "/files/guide2.png"}) {
            // Each page is stored in FileStore under its path, and its URL is the backend address
            // followed by that path.
            FileStore.put(page, new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            urls.add(backend + page);
        }
        JsonObject pages = new JsonObject();
        // The same two URLs are set for all four sizes, so whichever size the device selects, the
        // guide has two pages.
        for (String size : new String[]{AppSpecialConfigVo.X1, AppSpecialConfigVo.X2, AppSpecialConfigVo.X3, AppSpecialConfigVo.X4}) {
            pages.add(size, urls);
        }
        // The stub's first company entry gets the guide pages before the start, so the config the
        // app loads includes them.
        BackendServer.get().collection("company").get(0).getAsJsonObject().getAsJsonObject("config").add("introducePages", pages);

        Intent next = startApp();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
        assertEquals(2, guide.viewPager.getAdapter().getCount());
        // Moving to page 1, the last of the two, is what must make the start button visible.
        guide.viewPager.setCurrentItem(1);
        assertEquals(View.VISIBLE, guide.startButton.getVisibility()); // the way in is on the last page
        tap(guide.startButton);
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void tallScreenShowsTheTallSplash() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(R.drawable.splash_x4, shadowOf(welcome.mIvSplash.getDrawable()).getCreatedFromResId());
        // Waiting for the next screen lets the start's pending requests finish within this test.
        nextScreen(welcome); // the start goes on (its answers must not reach the next test)
    }

    @Test
    public void aRequiredNewVersionHoldsTheStartAtTheUpdateDialog() throws Exception {
        // The stub's version entry is changed to report a newer version "2.0" with the important
        // value this test depends on.
        JsonObject version = BackendServer.get().collection("version").get(0).getAsJsonObject();
        version.addProperty("hasNewVersion", true);
        version.addProperty("important", 999);
        version.addProperty("versionName", "2.0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
        assertEquals("2.0", ((UpdateDialog) ShadowDialog.getLatestDialog()).versionText);
        // Three seconds pass on the clock and nothing is started, so the start is held at the
        // update dialog.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void savedSignInShowsTheRunningAdvertAndItsDetailsOpenOverHome() throws Exception {
        startApp();
        signIn("alice", "alice123");
        // The stub's first advert is turned into a link advert with a picture before the second
        // start, which has a saved sign-in from signIn.
        JsonObject advert = BackendServer.get().collection("adverts").get(0).getAsJsonObject();
        advert.addProperty("activityImg", backend + "/files/ad.png");
        advert.addProperty("activityType", "GG_LINK");
        advert.addProperty("activityUrl", "http://127.0.0.1/ad");
        Intent next = startApp();
        assertEquals(AdvertisingActivity.class.getName(), next.getComponent().getClassName());
        AdvertisingActivity ad = Robolectric.buildActivity(AdvertisingActivity.class, next).setup().get();
        // The skip ring has to be on screen and shorter than the advert picture.
        assertTrue(ad.progressView.isShown() && ad.progressView.getHeight() < ad.adImage.getHeight()); // the skip ring beside the picture
        tap(ad.checkButton); // a link advert opens its page (over home)
        Intent page = shadowOf(ad).getNextStartedActivity();
        assertEquals(com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity.class.getName(), page.getComponent().getClassName());
        // The link advert opens H5Activity with the advert's URL in its "url" extra.
        assertEquals("http://127.0.0.1/ad", page.getStringExtra("url"));
    }
}
