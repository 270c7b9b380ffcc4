/*
 * Drives the notice screens reached from the home screen's message centre as user flows against a
 * local backend, checking each list's rows and the screen and intent extras that a tap on a row
 * leads to. Most tests open home, get the centre fragment through centre(), tap the parent of a
 * badge view to start a notice activity, then wait for its list to fill before asserting texts.
 * Backend collections are changed in place before a screen opens, so its first request sees the
 * seeded records. Red points are fed through RedPointCallback so badge and tab dots can be
 * checked, and one test points the client at a closed port mid-scroll to test paging after a
 * failed load.
 */
package com.sylefen.saas_reconfiguration.modules.notice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.home.MessageFragment;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;
import app.http.callbacks.ApiClient;
import app.notice.ui.NoticeCenterFragment;
import app.notice.ui.NoticeFragment;
import app.preferences.UserPrefs;
import app.navigation.RedPointManager;
import app.notice.push.RedPointCallback;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** Notices: the work notices and the more-notices list load their records. */
public class NoticeJobsTest extends SignedIn {

    @Test
    public void workNoticesShowTheRecordsAndOneOpensItsSubmission() throws Exception {
        HomeActivity home = HomeTest.openHome();
        // The tap goes to the badge's parent, the entry that holds the badge, not to the badge
        // view itself.
        tap((View) centre(home).badgeWork.getParent());
        WorkNoticeActivity activity = SignedIn.next(home, WorkNoticeActivity.class);
        // getChildCount counts only rows bound into the RecyclerView, so this waits until both
        // notices are actually on screen, not just loaded.
        assertTrue(waitFor(() -> activity.recyclerView.getChildCount() == 2));
        // The test does not rely on the two rows' order: it picks the approved notice by its text,
        // at index 0 or 1.
        View row = activity.recyclerView.getChildAt(SignedIn.texts(activity.recyclerView.getChildAt(0)).contains("approved") ? 0 : 1);
        assertTrue(SignedIn.texts(row), SignedIn.texts(row).contains("Daily report approved\nYour daily report was approved.\nDaily Report\n"));
        tap(row.findViewById(com.sylefen.manager_dhcx.R.id.mLayoutClassNotice));
        com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity detail = SignedIn.next(activity,
                com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity.class);
        // 0 is the default returned when the extra is absent, so a missing submitId fails here
        // rather than passing silently.
        assertEquals(7301L, detail.getIntent().getLongExtra("submitId", 0));
        // indexOfChild selects the other of the two rows: if the approved row is at 0 the summary
        // is at 1, and the reverse.
        View summaryRow = activity.recyclerView.getChildAt(activity.recyclerView.indexOfChild(row) == 0 ? 1 : 0); // a scoring summary notice
        assertTrue(SignedIn.texts(summaryRow), SignedIn.texts(summaryRow).contains("Daily Report scoring summary\n"));
        tap(summaryRow.findViewById(com.sylefen.manager_dhcx.R.id.mLayoutClassNotice));
        com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppSummaryActivity summary = SignedIn.next(activity,
                com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppSummaryActivity.class);
        // The summary screen loads its list asynchronously, so the size is polled rather than read
        // once.
        assertTrue(waitFor(() -> summary.appList.size() == 4)); // the Daily Report's submissions
    }

    @Test
    public void stoppingTwiceAtTheEndOfTheWorkNoticesWhileAPageIsOnItsWayLoadsEveryOlderNoticeOnce() throws Exception {
        // The collection is changed before home opens, so the work notice screen's first and later
        // page requests all see the added records.
        com.google.gson.JsonArray records = stubserver.BackendServer.get().collection("records");
        // Each added notice is a minute older than the one before: i = 1 gets sendTime minus
        // 60,000 ms and i = 58 minus 3,480,000 ms, so newest-first paging must deliver "Older work
        // notice 1" through "58" in that order.
        for (int i = 1; i <= 58; i++) { // alice has many older work notices: three pages
            // deepCopy keeps record 1 unchanged while its copy inherits every other field, so only
            // id, uuid, time and title differ.
            com.google.gson.JsonObject older = records.get(1).getAsJsonObject().deepCopy();
            older.addProperty("id", String.valueOf(6200 + i));
            older.addProperty("uuid", "r-" + (6200 + i));
            older.addProperty("sendTime", 1765400000000L - i * 60_000L);
            older.addProperty("msgTitle", "Older work notice " + i);
            records.add(older);
        }
        HomeActivity home = HomeTest.openHome();
        tap((View) centre(home).badgeWork.getParent());
        WorkNoticeActivity activity = SignedIn.next(home, WorkNoticeActivity.class);
        // At least one page has arrived; the check does not fix how many records make up a page.
        assertTrue(waitFor(() -> activity.records.size() >= 20));
        // Scrolling to the last loaded row sets up the stop at the list's end that asks for the
        // next page.
        activity.recyclerView.scrollToPosition(activity.records.size() - 1); // she has scrolled to the oldest shown
        // scrollToPosition takes effect on the next layout, hence the wait until the layout
        // manager reports that row as the last visible one.
        assertTrue(waitFor(() -> activity.layoutManager.findLastVisibleItemPosition() == activity.records.size() - 1));
        // Binding port 0 takes any free local port; closing it at once leaves a port with nothing
        // listening, so a request there fails quickly with a refused connection.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        // The toast count before the failure, so the later wait can tell that a new message
        // appeared.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        // From here requests go to the closed port, so the page asked for by the next gesture
        // fails.
        app.http.callbacks.ApiUrls.useBackend("http://127.0.0.1:" + closed.getLocalPort()); // the network drops for the page she asks for
        stopFinger(activity.recyclerView);
        // Restored straight after the gesture, so requests from later gestures reach the working
        // backend again.
        app.http.callbacks.ApiUrls.useBackend(backend);
        // Closing the loading dialog and stopping again while the first request has not settled is
        // the double stop the test name describes.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed(); // she closes the spinner and stops there again
        stopFinger(activity.recyclerView);
        // A new toast shows the failed page has been reported before the list is asked again.
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts)); // the failed page's message
        // With the backend restored, this stop must load the missing page.
        stopFinger(activity.recyclerView); // and once more, with the network back
        // A second page has arrived: the first 20 plus at least 20 more.
        assertTrue(waitFor(() -> activity.records.size() >= 40));
        java.util.List<String> titles = new java.util.ArrayList<>();
        activity.records.forEach(record -> titles.add(record.getMsgTitle()));
        // If "Older work notice 1" is absent, indexOf returns -1 and subList throws, failing the
        // test as well.
        java.util.List<String> older = titles.subList(titles.indexOf("Older work notice 1"), titles.size());
        for (int i = 0; i < older.size(); i++) {
            // Checking the ith title is "Older work notice i+1" catches both a skipped page and a
            // page added twice; the full title list is the failure message.
            assertEquals(titles.toString(), "Older work notice " + (i + 1), older.get(i)); // none skipped, none twice
        }
    }

    /** Her finger drags the list a little and rests before it lifts: the list stops where it is. */
    private static void stopFinger(View list) {
        // All event times are offsets from one base time so the gesture lasts 1000 ms.
        long t = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The drag of 60 px is reported 300 ms after the finger goes down.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_MOVE, x, y + 60, 0));
        // A second move at the same point 600 ms later: the finger rests, so the lift below
        // carries little or no speed and the list ends without a fling.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 900, android.view.MotionEvent.ACTION_MOVE, x, y + 60, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, x, y + 60, 0));
    }

    @Test
    public void moreNoticesShowTheRecords() throws Exception {
        HomeActivity home = HomeTest.openHome();
        tap((View) centre(home).badgeMore.getParent());
        MoreNoticeActivity activity = SignedIn.next(home, MoreNoticeActivity.class);
        // company, platform, Q&A, activity, PK, supervision and game notices: the work, live and task notices have their own lists
        assertTrue(waitFor(() -> activity.messageList.size() == 7 && activity.recyclerView.getChildCount() > 0));
        assertEquals("Office closed on Friday", activity.messageList.get(0).getMsgTitle());
        assertTrue(SignedIn.texts(activity.recyclerView), SignedIn.texts(activity.recyclerView).contains("Office closed on Friday\nThe office is closed this Friday.\n"));
        // Tab 1 holds the one circle notice; its row opens the answer detail screen.
        com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity detail = onlyNoticeOpens(activity, 1, "Circle notices\n",
                "Bob answered your question\nWhich floor has the first aid kit?\n", com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity.class);
        // The extras' toString is searched for the question id, so the check does not depend on
        // the extra's key.
        assertTrue(detail.getIntent().getExtras().toString(), detail.getIntent().getExtras().toString().contains("462"));
        com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity picture = onlyNoticeOpens(activity, 4, "Game notices\n",
                "You received the First Aid Certificate\nYour certificate is ready to view.\n", com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity.class);
        // The certificate notice opens the picture viewer with its picture as the first entry of
        // urlList.
        String url = picture.getIntent().getStringArrayListExtra("urlList").get(0); // her certificate's picture, the stand-in's file
        // The URL must lie under the backend's /files/ path, and its path after the base URL must
        // name a file that FileStore holds.
        assertTrue(url, url.startsWith(stubserver.BackendServer.getBaseUrl() + "/files/") && stubserver.FileStore.get(url.substring(stubserver.BackendServer.getBaseUrl().length())) != null);
    }

    @Test
    public void aTypesTabMarksItsUnreadNoticeAsNew() throws Exception {
        HomeActivity home = HomeTest.openHome();
        NoticeCenterFragment centre = centre(home);
        // Fetches red points directly, then waits until the manager holds exactly one
        // CIRCLE_NOTICE entry.
        ApiClient.fetchRedPoints(-1, new RedPointCallback(null)); // as the push thread asks for red points
        assertTrue(waitFor(() -> RedPointManager.getMessageUsesByTopLevel(new String[]{"CIRCLE_NOTICE"}).size() == 1));
        tap((View) centre.badgeMore.getParent());
        MoreNoticeActivity activity = SignedIn.next(home, MoreNoticeActivity.class);
        assertTrue(waitFor(() -> activity.messageList.size() == 7));
        // Child 1 of the type picker is the circle notices tab, as onlyNoticeOpens checks in the
        // previous test.
        tap(activity.typePickerView.container.getChildAt(1)); // circle notices: bob's unread answer
        assertTrue(waitFor(() -> activity.messageList.size() == 1 && activity.recyclerView.getChildCount() == 1));
        String row = SignedIn.texts(activity.recyclerView.getChildAt(0));
        // The unread notice's row carries the "New notices below" divider before its own text.
        assertTrue(row, row.startsWith("New notices below\n") && row.contains("Bob answered your question\n"));
    }

    /** The notices' tab at this place (its word) lists one notice (its words), which opens this screen when tapped. */
    private static <T extends android.app.Activity> T onlyNoticeOpens(MoreNoticeActivity activity, int tab, String word, String notice, Class<T> opens) throws Exception {
        // Checks the tab's label first, so a wrong index fails on the word rather than on the
        // notice.
        View tabView = activity.typePickerView.container.getChildAt(tab);
        assertEquals(word, SignedIn.texts(tabView));
        tap(tabView);
        // Exactly one record, loaded and bound as a row, is expected for the tab.
        assertTrue(waitFor(() -> activity.messageList.size() == 1 && activity.recyclerView.getChildCount() == 1));
        View row = activity.recyclerView.getChildAt(0);
        assertTrue(SignedIn.texts(row), SignedIn.texts(row).contains(notice));
        tap(row.findViewById(com.sylefen.manager_dhcx.R.id.mLayoutContent));
        // The generic return type lets callers use the opened screen's fields without a cast.
        return SignedIn.next(activity, opens);
    }

    /** The message centre as the Messages tab shows it. */
    static NoticeCenterFragment centre(HomeActivity home) throws Exception {
        // The fragment for tab code "G" is opened and waited on until its page list holds one
        // page, the notice centre.
        MessageFragment page = HomeTest.openTab(home, "G");
        assertTrue(waitFor(() -> page.pageList != null && page.pageList.size() == 1));
        NoticeCenterFragment centre = (NoticeCenterFragment) page.pageList.get(0);
        // A non-null badgeLive is taken as the sign that the centre's views are bound; callers
        // then read its other badges.
        assertTrue(waitFor(() -> centre.badgeLive != null));
        return centre;
    }

    @Test
    public void liveNoticesListTheCallersLiveNoticesAndWatchNowOpensTheLive() throws Exception {
        HomeActivity home = HomeTest.openHome();
        NoticeCenterFragment centre = centre(home);
        tap((View) centre.badgeLive.getParent());
        LiveNoticeActivity live = SignedIn.next(home, LiveNoticeActivity.class);
        assertTrue(waitFor(() -> live.recyclerView.getChildCount() == 1));
        // The record count and the row count must agree: exactly one record for the signed-in
        // user.
        assertEquals(1, live.records.size()); // alice's one live notice: not the task notice, not bob's
        View row = live.recyclerView.getChildAt(0);
        assertTrue(SignedIn.texts(row), SignedIn.texts(row).contains("Product Launch Live has started\nBob is live now.\n"));
        tap(row.findViewById(com.sylefen.manager_dhcx.R.id.mLayoutLiveNotice));
        // Confirms the mobile data prompt before the live screen starts.
        SignedIn.clickSure(); // not on Wi-Fi: the user agrees to watch on mobile data
        LiveShowActivity show = SignedIn.next(live, LiveShowActivity.class);
        // 0 is the default when the extra is missing, so the live's id must be passed explicitly.
        assertEquals(901L, show.getIntent().getLongExtra("liveId", 0));
    }

    @Test
    public void taskNoticesListOnlyTaskNotices() throws Exception {
        HomeActivity home = HomeTest.openHome();
        tap((View) centre(home).badgeTask.getParent());
        TaskNoticeActivity task = SignedIn.next(home, TaskNoticeActivity.class);
        assertTrue(waitFor(() -> task.recyclerView.getChildCount() == 1));
        assertEquals("New task: Quarterly Safety Check", task.records.get(0).getMsgTitle());
        // A height above zero shows the row was laid out, not collapsed.
        assertTrue(task.recyclerView.getChildAt(0).getHeight() > 0);
        tap(task.recyclerView.getChildAt(0).findViewById(com.sylefen.manager_dhcx.R.id.mLayoutTaskNotice));
        com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailActivity detail = SignedIn.next(task,
                com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailActivity.class);
        // The task passed on is read back from its serialized extra and its title compared.
        assertEquals("Quarterly Safety Check", ((com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo) detail.getIntent().getSerializableExtra("taskVo")).title);
    }

    @Test
    public void awardsAndMentionsListTheirNotices() throws Exception {
        HomeActivity home = HomeTest.openHome();
        tap((View) centre(home).badgeAward.getParent());
        NoticeTypeActivity types = SignedIn.next(home, NoticeTypeActivity.class);
        // The award badge opens the screen already on its reward tab.
        assertEquals(types.rewardTabIndex, types.viewPager.getCurrentItem());
        // Each tab's list is looked up inside that fragment's rootView, since all tabs use the
        // same view id.
        android.widget.ListView awards = types.fragments.get(types.rewardTabIndex).rootView.findViewById(com.sylefen.manager_dhcx.R.id.mListView);
        View award = SignedIn.row(awards, awards.getHeaderViewsCount());
        assertTrue(SignedIn.texts(award), SignedIn.texts(award).contains("Bob\n"));
        assertTrue(SignedIn.texts(award), SignedIn.texts(award).contains("Q&A\nHow do I open a sales call?"));
        assertEquals("Mentions\n", SignedIn.texts(types.tabSelectorView.tabViews.get(types.alertTabIndex)));
        assertEquals("Likes\n", SignedIn.texts(types.tabSelectorView.tabViews.get(types.praiseTabIndex)));
        tap(types.tabSelectorView.tabViews.get(types.alertTabIndex));
        android.widget.ListView mentions = types.fragments.get(types.alertTabIndex).rootView.findViewById(com.sylefen.manager_dhcx.R.id.mListView);
        View mention = SignedIn.row(mentions, mentions.getHeaderViewsCount());
        assertTrue(SignedIn.texts(mention), SignedIn.texts(mention).contains("Bob mentioned you"));
        tap(types.tabSelectorView.tabViews.get(types.praiseTabIndex));
        android.widget.ListView likes = types.fragments.get(types.praiseTabIndex).rootView.findViewById(com.sylefen.manager_dhcx.R.id.mListView);
        View like = SignedIn.row(likes, likes.getHeaderViewsCount());
        // The full-width colon between name and comment must match the row's text exactly.
        assertTrue(SignedIn.texts(like), SignedIn.texts(like).contains("Bob\n") && SignedIn.texts(like).contains("liked your comment\nAlice Chen：Short and clear, thanks.\n")
                && SignedIn.texts(like).contains("Selling Basics"));
        // The liked object's block must be laid out with height, not only present.
        assertTrue(like.findViewById(com.sylefen.manager_dhcx.R.id.mLayoutMainObject).getHeight() > 0);
    }

    /** The caller's comment notices, opened from home's message centre. */
    private static android.widget.ListView commentNotices(HomeActivity home) throws Exception {
        tap((View) centre(home).badgeComment.getParent());
        NoticeTypeActivity types = SignedIn.next(home, NoticeTypeActivity.class);
        // Returns the comment tab's list without tapping a tab; the badge opens the screen on that
        // tab, as the last test checks.
        return types.fragments.get(types.commentTabIndex).rootView.findViewById(com.sylefen.manager_dhcx.R.id.mListView);
    }

    @Test
    public void commentsListAColleaguesCommentOnTheCallersPost() throws Exception {
        // Signed in as the other user, whose post has a comment.
        android.widget.ListView comments = commentNotices(HomeTest.openHome("bob", "bob123"));
        View comment = SignedIn.row(comments, comments.getHeaderViewsCount());
        assertTrue(SignedIn.texts(comment), SignedIn.texts(comment).contains("Alice\n") && SignedIn.texts(comment).contains("Commented: The welcome lunch was great.\n")
                && SignedIn.texts(comment).contains("Post\nTips for new colleagues\n"));
    }

    @Test
    public void repliesToTheCallersCommentsShowTheReplyAndItsCommentAndOpenTheCourse() throws Exception {
        android.widget.ListView comments = commentNotices(HomeTest.openHome());
        View course = SignedIn.row(comments, comments.getHeaderViewsCount());
        assertTrue(SignedIn.texts(course), SignedIn.texts(course).contains("Bob\n") && SignedIn.texts(course).contains("Replied to your comment: Try the opening questions in lesson two.\nAlice：Short and clear, thanks.\n")
                && SignedIn.texts(course).contains("Course\nSelling Basics\n"));
        View topic = SignedIn.row(comments, comments.getHeaderViewsCount() + 1);
        assertTrue(SignedIn.texts(topic), SignedIn.texts(topic).contains("Replied to your comment: Glad you liked it, see you next month.\nAlice：The welcome lunch was great.\n")
                && SignedIn.texts(topic).contains("Post\nTips for new colleagues\n"));
        tap(course.findViewById(com.sylefen.manager_dhcx.R.id.mLayoutMainObject));
        // The list's context is the screen hosting it; it is cast to Activity so the started
        // intent can be read from it.
        com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity info = SignedIn.next((android.app.Activity) comments.getContext(),
                com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity.class);
        assertEquals(202L, info.getIntent().getLongExtra("courseId", 0));
    }

    @Test
    public void openingClassNoticesShowsTheNoticeAndMarksItsRedPointRead() throws Exception {
        // The top-level type is passed as an array, the form RedPointManager takes.
        String[] classType = {"CLASS_NOTICE"};
        HomeActivity home = HomeTest.openHome();
        NoticeCenterFragment centre = centre(home);
        ApiClient.fetchRedPoints(-1, new RedPointCallback(null)); // as the push thread asks for red points
        // The class notice's red point is in the manager before the badge is checked.
        assertTrue(waitFor(() -> RedPointManager.getMessageUsesByTopLevel(classType).size() == 1));
        assertEquals(View.VISIBLE, centre.badgeClass.getVisibility());
        tap((View) centre.badgeClass.getParent());
        ClassNoticeActivity notices = SignedIn.next(home, ClassNoticeActivity.class);
        assertTrue(waitFor(() -> notices.recyclerView.getChildCount() == 1));
        String row = SignedIn.texts(notices.recyclerView.getChildAt(0));
        // Excluding "1970" rules out a time shown from a zero timestamp.
        assertTrue(row, row.contains("Class\n") && row.contains("Welcome\nYour onboarding class starts on 1 December.\n") && !row.contains("1970"));
        // Opening the list clears the class red point from the manager.
        assertEquals(0, RedPointManager.getMessageUsesByTopLevel(classType).size());
        assertEquals(View.GONE, centre.badgeClass.getVisibility()); // read: its dot stays out
    }

    @Test
    public void theMessageCentreOpensTheCompanysNoticeTypesWithTheirRedPoints() throws Exception {
        HomeActivity home = HomeTest.openHome();
        // a like notice as the inbox sends it, through the push thread's callback
        new RedPointCallback(null).onSuccess("[{\"id\": 7002, \"uuid\": \"rp-7002\", \"userId\": \"" + UserPrefs.getUserId()
                + "\", \"topLevelType\": \"PRAISE_NOTICE\", \"messageUse\": true, \"expireTime\": "
                + (System.currentTimeMillis() + 86_400_000L) + "}]", 1, "");
        // The index of tab code "G" selects both the bottom bar item and its fragment.
        int messages = home.tabCodes.indexOf("G");
        tap(home.itemLayouts.get(messages));
        MessageFragment page = (MessageFragment) home.fragments.get(messages);
        assertTrue(waitFor(() -> page.pageList != null && page.pageList.size() == 1)); // the company's message centre
        NoticeCenterFragment centre = (NoticeCenterFragment) page.pageList.get(0);
        assertTrue(waitFor(() -> centre.badgeComment != null));
        tap(((View) centre.badgeComment.getParent()));
        // The started intent is read and built into the notice screen by hand, so its extras drive
        // the setup.
        Intent next = shadowOf(home).getNextStartedActivity();
        NoticeTypeActivity types = Robolectric.buildActivity(NoticeTypeActivity.class, next).setup().get();
        // One fragment per notice type; the comment tab is the one selected.
        assertEquals(4, types.fragments.size()); // comments, mentions, likes, awards from the module config
        assertEquals(types.commentTabIndex, types.viewPager.getCurrentItem());
        assertTrue(types.fragments.get(types.commentTabIndex) instanceof NoticeFragment);
        // The like notice's dot shows on the likes tab only; the mentions tab has none.
        assertEquals(View.VISIBLE, types.tabSelectorView.redPointViews.get(types.praiseTabIndex).getVisibility());
        assertTrue(types.tabSelectorView.redPointViews.get(types.alertTabIndex).getVisibility() != View.VISIBLE);
    }
}
