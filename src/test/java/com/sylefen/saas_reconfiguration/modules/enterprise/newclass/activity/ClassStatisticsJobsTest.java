package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sylefen.saas_reconfiguration.R;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.classes.fragment.ClassSignFragment;

/** Class statistics: the class's sign-ins with their counts, and a sign-in's detail with who signed. */
public class ClassStatisticsJobsTest extends SignedIn {

    @Test
    public void theClassSignInsAreCounted() throws Exception {
        ClassStatisticsActivity activity = Robolectric.buildActivity(ClassStatisticsActivity.class,
                new Intent().putExtra("classId", "501")).setup().get();
        // the sign-in tab, as the user opens it
        ((ViewPager) activity.classFragment.getView().findViewById(R.id.mViewPager)).setCurrentItem(1);
        waitFor(() -> true);
        ClassSignFragment signs = null;
        for (Fragment fragment : activity.classFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ClassSignFragment) {
                signs = (ClassSignFragment) fragment;
            }
        }
        ClassSignFragment tab = signs;
        assertTrue(waitFor(() -> tab.signList.size() == 1));
        assertEquals("Morning sign-in", tab.signList.get(0).name);
        assertEquals(1, tab.signList.get(0).signCount);

        tab.listView.performItemClick(null, tab.listView.getHeaderViewsCount(), 0);
        Intent detail = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        SignDetailActivity signDetail = Robolectric.buildActivity(SignDetailActivity.class, detail).setup().get();
        app.classes.fragment.SignDetailFragment signed = (app.classes.fragment.SignDetailFragment)
                signDetail.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> signed.signs.size() == 1));
        assertEquals("Bob", signed.signs.get(0).nickName);
    }
}
