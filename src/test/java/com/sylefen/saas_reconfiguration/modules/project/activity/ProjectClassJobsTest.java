package com.sylefen.saas_reconfiguration.modules.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import app.signdialog.SignSuccessDialog;
import app.signdialog.SignTipDialog;
import stubserver.BackendServer;

/** Project classes: members, courses, and the class matters with their Wi-Fi sign-in. */
public class ProjectClassJobsTest extends SignedIn {

    private static Intent forClass() {
        return new Intent().putExtra("classId", 502L);
    }

    @Test
    public void membersAreListed() throws Exception {
        ClassMemberListActivity activity = Robolectric.buildActivity(ClassMemberListActivity.class, forClass()).setup().get();
        assertTrue(waitFor(() -> activity.members.size() == 2));
        assertEquals("Alice Chen", activity.members.get(0).realName);
    }

    @Test
    public void coursesAreListed() throws Exception {
        ClassCourseListActivity activity = Robolectric.buildActivity(ClassCourseListActivity.class, forClass()).setup().get();
        assertTrue(waitFor(() -> activity.courses.size() == 1));
        assertEquals("Selling Basics", activity.courses.get(0).name);
    }

    @Test
    public void theClassNotificationsAreListed() throws Exception {
        ClassNotificationActivity activity = Robolectric.buildActivity(ClassNotificationActivity.class, forClass()).setup().get();
        assertTrue(waitFor(() -> activity.notices.stream().anyMatch(n -> "Bring your sales log".equals(n.title))));
    }

    private ClassMatterActivity openMatters(boolean onWifi) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                onWifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        ClassMatterActivity activity = Robolectric.buildActivity(ClassMatterActivity.class, forClass()).setup().get();
        assertTrue(waitFor(() -> activity.data.size() == 1));
        return activity;
    }

    @Test
    public void aSignInOnTheClassWifiIsSent() throws Exception {
        ClassMatterActivity activity = openMatters(true);
        activity.adapter.getView(0, null, activity.listView).performClick();
        assertTrue(waitFor(() -> activity.data.get(0).finishFlag == 2));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignSuccessDialog);
        assertTrue(BackendServer.get().collection("signs").toString().contains("aa:bb:cc:dd:ee:ff"));
    }

    @Test
    public void withoutWifiTheSignInTipShowsAndNothingIsSent() throws Exception {
        ClassMatterActivity activity = openMatters(false);
        int signs = BackendServer.get().collection("signs").size();
        activity.adapter.getView(0, null, activity.listView).performClick();
        waitFor(() -> false);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignTipDialog);
        assertEquals(signs, BackendServer.get().collection("signs").size());
    }
}
