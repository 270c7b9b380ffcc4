/*
 * Exercises the activities module as a signed-in user. The list screen's first fragment is an
 * ActivityTabFragment whose first page, an AllActivitiesFragment, lists activities whose rows open
 * ActivityInfoActivity. On the info screen, the participate control routes to a course, an exam, a
 * web page or nothing, depending on the activity. Each test builds the next screen from the intent
 * the previous one recorded through Robolectric's activity shadow, and waits with waitFor because
 * lists and details load asynchronously from the backend. Some cases enter through
 * ActivityNavigator.fetchAndOpen with an activity id instead of tapping a row.
 */
package com.sylefen.saas_reconfiguration.modules.activitys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import activity.fragment.ActivityTabFragment;
import activity.fragment.AllActivitiesFragment;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** Activities: the list, an activity's info with its comments, entering its stage. */
public class ActivityJobsTest extends SignedIn {

    @Test
    public void activityListOpensTheActivityInfo() throws Exception {
        ActivitiesActivity activity = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        ActivityTabFragment tabs = (ActivityTabFragment) activity.fragments.get(0);
        // The tab host fills its own fragments list later, so the lambda checks it for null before
        // casting and reading the first page.
        assertTrue(waitFor(() -> tabs.fragments != null && !((AllActivitiesFragment) tabs.fragments.get(0)).activities.isEmpty()));
        AllActivitiesFragment all = (AllActivitiesFragment) tabs.fragments.get(0);
        assertEquals("Safety Month", all.activities.get(0).getActivityName());
        // ListView positions count header views first, so the first data row sits at
        // getHeaderViewsCount(); the tap goes to the row's ll_activitys layout, which carries the
        // click.
        tap(row(all.listView, all.listView.getHeaderViewsCount()).findViewById(R.id.ll_activitys));
        // peekNextStartedActivity only looks, so the wait does not consume the intent that
        // getNextStartedActivity takes on the next line.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void activityInfoShowsItsCommentsAndEntersItsStage() throws Exception {
        ActivitiesActivity list = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        // Opens activity "1101" from the list screen, with "ACTLIST" and an empty string passed as
        // they stand; the navigator fetches before it starts the screen, so the intent has to be
        // awaited.
        app.activity.launch.ActivityNavigator.fetchAndOpen(list, "1101", "ACTLIST", "");
        assertTrue(waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        ActivityInfoActivity info = Robolectric.buildActivity(ActivityInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Safety Month", info.titleText.getText().toString());
        // Comments arrive after the title is set, so they are polled on their own rather than
        // checked at once.
        assertTrue(waitFor(() -> info.comments.stream().anyMatch(c -> "Done, it was quick!".equals(c.getCommentRemark()))));
        // contentEquals compares the resource string with the CharSequence on screen as
        // characters; polled because the participation state loads after the screen is built.
        assertTrue(waitFor(() -> info.getString(R.string.activity_info_activity_009).contentEquals(info.participateText.getText()))); // alice takes part in it
        tap(info.participateLayout);
        Intent stage = shadowOf(info).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), stage.getComponent().getClassName());
        // The course id travels as a long "courseId" extra; a missing extra yields the default 0
        // and fails the check against 201.
        assertEquals(201L, stage.getLongExtra("courseId", 0));
    }

    @Test
    public void anOpenExamActivityEntersItsExam() throws Exception {
        ActivitiesActivity activity = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        ActivityTabFragment tabs = (ActivityTabFragment) activity.fragments.get(0);
        // Waits for all five listed activities, so that header count + 3, the fourth data row,
        // exists before it is scrolled to.
        assertTrue(waitFor(() -> tabs.fragments != null && ((AllActivitiesFragment) tabs.fragments.get(0)).activities.size() == 5));
        AllActivitiesFragment all = (AllActivitiesFragment) tabs.fragments.get(0);
        all.listView.setSelection(all.listView.getHeaderViewsCount() + 3);
        android.view.View quiz = row(all.listView, all.listView.getHeaderViewsCount() + 3);
        // texts(quiz) doubles as the failure message, showing what the row actually displayed.
        assertTrue(texts(quiz), texts(quiz).contains("Safety Quiz Week") && texts(quiz).contains("In progress"));
        tap(quiz.findViewById(R.id.ll_activitys));
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        ActivityInfoActivity info = Robolectric.buildActivity(ActivityInfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        tap(info.participateLayout);
        com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity start = Robolectric.buildActivity(
                com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // ExamDoingJobsTest's helper completes the exam from its start screen, leaving the user as
        // a participant.
        com.sylefen.saas_reconfiguration.modules.examination.ExamDoingJobsTest.passSafetyQuiz(start);
        // quiz is the row view captured earlier; the list screen is still alive, so the same view
        // starts a fresh info screen.
        tap(quiz.findViewById(R.id.ll_activitys)); // back on the list, the activity opened again: she has taken part in it
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        ActivityInfoActivity again = Robolectric.buildActivity(ActivityInfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> again.getString(R.string.activity_info_activity_009).contentEquals(again.participateText.getText())));
    }

    @Test
    public void anActivityNotYetStartedOpensNothing() throws Exception {
        ActivitiesActivity list = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        app.activity.launch.ActivityNavigator.fetchAndOpen(list, "1102", "ACTLIST", "");
        // Resolved before the wait so the lambda compares against the localized text.
        String notStarted = list.getString(R.string.activity_utils_002);
        // A dialog counts only if it is showing and its mTvContent is a TextView holding that
        // text; the instanceof test also skips dialogs without that view, where findViewById gives
        // null.
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(R.id.mTvContent) instanceof android.widget.TextView
                && notStarted.equals(((android.widget.TextView) d.findViewById(R.id.mTvContent)).getText().toString()))));
        // The started-activity queue must be empty: a not-yet-started activity only shows the
        // dialog.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aLinkActivityEntersItsWebPage() throws Exception {
        ActivitiesActivity list = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        app.activity.launch.ActivityNavigator.fetchAndOpen(list, "1103", "ACTLIST", "");
        assertTrue(waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        // its lottery entry bobs forever: frames run only as the clock moves, as on a phone
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // 16 ms a frame is about 60 frames a second, the same step that frames() in CircleTestBase
        // uses.
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        ActivityInfoActivity info = Robolectric.buildActivity(ActivityInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        tap(info.participateLayout);
        Intent stage = shadowOf(info).getNextStartedActivity();
        assertEquals(com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity.class.getName(), stage.getComponent().getClassName());
        com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity page = Robolectric.buildActivity(
                com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity.class, stage).setup().get();
        // The web view is shadowed, so the last URL it was asked to load is read without rendering
        // anything.
        String url = shadowOf(page.h5View).getLastLoadedUrl();
        // The page must come from the BackendServer's base address; the URL is the failure
        // message.
        assertTrue(url, url.startsWith(stubserver.BackendServer.getBaseUrl() + "/"));
        // Fetches the page over a real connection; the "\\A" delimiter makes next() return the
        // whole stream as one token, and try-with-resources closes it.
        try (java.util.Scanner served = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            assertTrue(served.useDelimiter("\\A").next().contains("Draw a card, win a prize."));
        }
    }

    @Test
    public void theTakingPartTabListsTheActivitiesTheCallerTakesPartIn() throws Exception {
        ActivitiesActivity activity = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        ActivityTabFragment tabs = (ActivityTabFragment) activity.fragments.get(0);
        // The selector and its two tab views exist only after the fragment has loaded; index 1 is
        // the taking-part tab.
        assertTrue(waitFor(() -> tabs.tabSelector != null && tabs.tabSelector.tabViews.size() == 2));
        tap(tabs.tabSelector.tabViews.get(1));
        activity.fragment.MyParticipateFragment mine = (activity.fragment.MyParticipateFragment) tabs.fragments.get(1);
        // Alice takes part in Safety Month; Lucky Draw Week has begun too, but only Bob takes part in it
        assertTrue(waitFor(() -> !mine.activities.isEmpty()));
        String shown = texts(row(mine.listView, mine.listView.getHeaderViewsCount()));
        // The first data row must show both the activity's name and the adapter's status string
        // activitys_adapter_005.
        assertTrue(shown, shown.contains("Safety Month") && shown.contains(mine.getString(R.string.activitys_adapter_005)));
        assertEquals(1, mine.activities.size());
    }

    @Test
    public void aLinkActivitysShareSheetShowsItsChoicesAndTellsWhenWeChatIsMissing() throws Exception {
        ActivitiesActivity list = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        app.activity.launch.ActivityNavigator.fetchAndOpen(list, "1103", "ACTLIST", "");
        assertTrue(waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // its lottery entry bobs forever (see above)
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        ActivityInfoActivity info = Robolectric.buildActivity(ActivityInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The header's right image opens the share sheet; the cast assumes it is the newest
        // dialog, so any dialog shown later would make it fail.
        tap(info.header.rightImageView);
        app.share.ShareDialog sheet = (app.share.ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        android.view.View weChat = sheet.findViewById(R.id.mLayoutWechat);
        // Borrows PracticeResultJobsTest's texts helper, which collects the texts of a view tree.
        assertTrue(com.pingan.course.module.practicepartner.activity.PracticeResultJobsTest.texts(weChat).contains("WeChat"));
        assertTrue(com.pingan.course.module.practicepartner.activity.PracticeResultJobsTest.texts(sheet.findViewById(R.id.mLayoutMoments)).contains("Moments"));
        assertEquals("Cancel", ((android.widget.TextView) sheet.findViewById(R.id.mTvCancel)).getText().toString());
        tap(weChat); // WeChat is not installed here
        // With WeChat absent the tap only raises a toast carrying share_dialog_004, read through
        // StudyGameJobsTest's helper, and the sheet stays open for another choice.
        assertEquals(info.getString(R.string.share_dialog_004),
                com.sylefen.saas_reconfiguration.modules.study_game.activity.StudyGameJobsTest.toastText());
        assertTrue(sheet.isShowing());
    }
}
