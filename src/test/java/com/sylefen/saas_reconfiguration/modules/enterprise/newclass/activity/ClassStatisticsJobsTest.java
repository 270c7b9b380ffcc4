/*
 * Walks from the company tab's class list into a joined class's statistics screen and checks the
 * two child pages: study progress per course stage and sign-in counts. It then opens one sign-in's
 * detail. Pages live as child fragments of the statistics screen's classFragment and are found by
 * type. After switching a tab, the view pager is scrolled through its frames so the newly shown
 * fragment is attached before its list is read. The later detail checks poll with waitInTime,
 * since those fragments load asynchronously.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sylefen.saas_reconfiguration.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import org.junit.Test;

import app.classes.fragment.ClassSignFragment;
import app.classes.fragment.ClassStudyFragment;
import app.home.CompanyFragment;

/** Class statistics, opened from a joined class's detail: the study by stage, the sign-ins with their counts, who signed. */
public class ClassStatisticsJobsTest extends SignedIn {

    /** The company tab's class page, a joined class's row tapped, its detail's "Statistics" tapped. */
    static ClassStatisticsActivity openStatistics() throws Exception {
        // tapClass leaves the joined class's row tapped on the company page; next returns the
        // activity that tap started.
        CompanyFragment company = tapClass("Onboarding Class 2026");
        ClassDetailActivity detail = next(company.getActivity(), ClassDetailActivity.class);
        // The header's right text must read "Statistics" before it is tapped, so a changed header
        // fails here rather than opening something else.
        assertEquals("Statistics", detail.header.rightTextView.getText().toString());
        tap(detail.header.rightTextView);
        return next(detail, ClassStatisticsActivity.class);
    }

    /**
     * Returns the first child fragment of classFragment that is an instance of type, or null when
     * none is attached yet. Callers must switch and settle the tab first.
     */
    static <T extends Fragment> T child(ClassStatisticsActivity activity, Class<T> type) {
        for (Fragment fragment : activity.classFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void theClassStudyByStageAndItsSignInsAreCounted() throws Exception {
        ClassStatisticsActivity activity = openStatistics();
        assertEquals("Class statistics", activity.titleText.getText().toString());
        ClassStudyFragment study = child(activity, ClassStudyFragment.class);
        // List positions include header views, so the first data row sits at
        // getHeaderViewsCount().
        View week1 = row(study.listView, study.listView.getHeaderViewsCount());
        // texts joins every text in the row with a trailing newline. The first stage shows
        // compulsory fully done (100%) and elective at 0%.
        assertEquals("Week 1: Basics\nCompulsory\n100%\nElective\n0%\n", texts(week1));
        assertEquals("Week 2: Selling\nCompulsory\n0%\nElective\n0%\n", texts(row(study.listView, study.listView.getHeaderViewsCount() + 1)));

        // Tab index 1 is the sign-in page; tapping it alone does not attach the fragment until the
        // pager has scrolled.
        V4_TabSelectorView_Second tabs = activity.classFragment.getView().findViewById(R.id.mV4_TabSelectorView_Second);
        tap(tabs.tabViews.get(1));
        SignInTest.scrollFrames(activity.classFragment.getView().findViewById(R.id.mViewPager));
        ClassSignFragment signs = child(activity, ClassSignFragment.class);
        View sign = row(signs.listView, signs.listView.getHeaderViewsCount());
        String shown = texts(sign);
        // Counts are read from one seeded sign-in: 2 people in total, 1 signed in, 0 late, 1 not
        // signed in. That gives a rate of 1 / 2 = 50%.
        assertTrue(shown, shown.startsWith("Morning sign-in\n") && shown.contains("Total\n2 people\nSigned in\n1 people\nLate\n0 people\nNot signed in\n1 people\nSign-in rate: 50%"));

        // Tapping the first sign-in row starts the sign-in detail, which is fetched with next.
        tapRow(signs.listView, signs.listView.getHeaderViewsCount());
        SignDetailActivity signDetail = next(activity, SignDetailActivity.class);
        // The detail's first fragment, at index 0, lists those who signed.
        app.classes.fragment.SignDetailFragment signed = (app.classes.fragment.SignDetailFragment)
                signDetail.getSupportFragmentManager().getFragments().get(0);
        // Polls every 20 ms, because the signed list is filled only when the stub server answers.
        assertTrue(waitInTime(java.time.Duration.ofMillis(20), 500, () -> texts(signed.getView()).contains("Bob")));
        // The late tab is at fragment index 1, so it is read only after the pager has scrolled to
        // it.
        tap(signDetail.findViewById(R.id.mTvTabLate));
        SignInTest.scrollFrames(signDetail.findViewById(R.id.mViewPager));
        app.classes.fragment.SignDetailFragment late = (app.classes.fragment.SignDetailFragment)
                signDetail.getSupportFragmentManager().getFragments().get(1);
        // With nobody late the empty view must show, and the backing list must be empty too.
        assertTrue(waitInTime(java.time.Duration.ofMillis(20), 500, () -> late.mEmptyView.isShown()));
        assertTrue(late.signs.isEmpty()); // nobody signed late
    }
}
