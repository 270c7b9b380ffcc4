/*
 * Opens a teacher's detail screen straight from an intent carrying teacher id 1002 and checks that
 * the first tab ends up showing the introduction text the test server holds for that teacher.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import teacher.fragment.TeacherInfoFragment;

/** The teacher's views: the introduction tab of a teacher's page shows what the server says of them. */
public class TeacherViewsJobsTest extends SignedIn {

    @Test
    public void theTeachersIntroductionIsShown() throws Exception {
        TeacherDetailInfoActivity activity = Robolectric.buildActivity(TeacherDetailInfoActivity.class,
                new Intent().putExtra("teacherId", 1002L)).setup().get();
        // The fragments list is filled after setup, so it is polled for before its first entry is
        // read.
        assertTrue(waitFor(() -> activity.fragments != null));
        TeacherInfoFragment info = (TeacherInfoFragment) activity.fragments.get(0);
        // The view and its text both arrive later, so one condition waits for both, and checks the
        // view first so findViewById never runs on a null view.
        assertTrue(waitFor(() -> info.getView() != null
                && "Sales coach with ten years on the road.".equals(((TextView) info.getView().findViewById(R.id.tv_tea_info)).getText().toString())));
    }
}
