/*
 * Checks two things about the resource build: the welcome layout inflates with an ImageView under
 * mIvSplash, and a few resource ids keep fixed values.
 */
package com.sylefen.saas_reconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource build: the start screen's layout inflates and the app's numbers stay pinned. */
@RunWith(RobolectricTestRunner.class)
public class ResourceBuildTest {

    @Test
    public void welcomeLayoutInflatesWithItsSplashView() {
        // Inflating with a null parent checks only that the layout and its view classes resolve,
        // without attaching the result anywhere.
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(com.sylefen.manager_dhcx.R.layout.welcome_activity, null);
        assertTrue(root.findViewById(com.sylefen.manager_dhcx.R.id.mIvSplash) instanceof ImageView);
    }

    @Test
    public void pinnedIdsKeepTheirNumbers() {
        assertEquals(2131297407, R.id.mIvSplash);
        assertEquals(0x7F080354, R.drawable.splash_x1);
        assertEquals(0x7f10044b, R.string.experience_activity_001);
        // Ties the two generated R classes together: the app's package and this test's package
        // must give mIvSplash the same id.
        assertEquals(com.sylefen.manager_dhcx.R.id.mIvSplash, R.id.mIvSplash);
    }
}
