package com.sylefen.saas_reconfiguration.modules.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.modules.login.activity.StartFlowTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.home.MineFragment;
import app.home.StudyFragment;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseRankActivity;
import app.modules.recommend.fragment.HomeFragment;
import app.notice.push.RedPointCallback;
import app.preferences.UserPrefs;

/** Home after a saved sign-in: the company's tabs, user info on the mine tab, red points. */
public class HomeTest extends AppTestBase {

    public static HomeActivity openHome() throws Exception {
        StartFlowTest.startApp(); // the company's config
        signIn("alice", "alice123");
        Intent home = StartFlowTest.startApp(); // the saved sign-in: module config, then home
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    @Test
    public void tabsFollowTheCompanysModulesAndMineShowsTheUser() throws Exception {
        HomeActivity home = openHome();
        assertEquals(Arrays.asList("A", "B", "C", "G", "F", "D"), home.tabCodes);
        List<String> titles = new ArrayList<>();
        for (TextView title : home.itemTitles) {
            titles.add(title.getText().toString());
        }
        assertEquals(Arrays.asList("Study", "Circle", "Company", "Messages", "Experts", "Me"), titles);

        for (int tab = 0; tab < home.tabCodes.size(); tab++) { // each tab opens its page
            home.itemLayouts.get(tab).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(tab, home.selectedIndex);
            assertTrue(home.fragments.get(tab).isVisible());
        }
        int mine = home.tabCodes.indexOf("D");
        home.itemLayouts.get(mine).performClick();
        MineFragment fragment = (MineFragment) home.fragments.get(mine);
        assertEquals(mine, home.selectedIndex);
        assertTrue(waitFor(() -> "Alice".equals(fragment.mTvUserName.getText().toString())));
    }

    @Test
    public void redPointOnTheCompanyTabGoesWhenTheTabIsOpened() throws Exception {
        HomeActivity home = openHome();
        int company = home.tabCodes.indexOf("C");
        assertEquals(View.GONE, home.itemBadges.get(company).getVisibility());
        // a class notice as the message inbox sends it, through the push thread's callback
        new RedPointCallback(null).onSuccess("[{\"id\": 7001, \"uuid\": \"rp-7001\", \"userId\": \"" + UserPrefs.getUserId()
                + "\", \"topLevelType\": \"CLASS\", \"secondLevelType\": \"CLASS_NOTICE_NOTICE\", \"objId\": 501, \"expireTime\": "
                + (System.currentTimeMillis() + 86_400_000L) + "}]", 1, "");
        assertEquals(View.VISIBLE, home.itemBadges.get(company).getVisibility());
        home.itemLayouts.get(company).performClick();
        assertEquals(View.GONE, home.itemBadges.get(company).getVisibility());
    }

    @Test
    public void studyTabShowsTheCompanysShortcuts() throws Exception {
        HomeActivity home = openHome();
        StudyFragment study = (StudyFragment) home.fragments.get(home.tabCodes.indexOf("A"));
        assertTrue(waitFor(() -> study.fragmentList != null && !study.fragmentList.isEmpty()));
        HomeFragment recommended = (HomeFragment) study.fragmentList.get(0);
        assertTrue(waitFor(() -> recommended.shortcutGrid != null && recommended.shortcutGrid.getAdapter() != null));
        assertEquals(10, recommended.shortcutGrid.getAdapter().getCount()); // nine and "more"
        recommended.shortcutGrid.getAdapter().getView(0, null, recommended.shortcutGrid).performClick();
        assertEquals(CourseRankActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
