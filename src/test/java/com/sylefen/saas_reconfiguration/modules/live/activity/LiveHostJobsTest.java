package com.sylefen.saas_reconfiguration.modules.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.sylefen.manager_dhcx.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.BackendServer;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import app.live.dialog.LiveListDialog;
import app.picker.CourseLibraryFragment;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** Hosting a live: the host screen loads its room, ending shows the results. */
public class LiveHostJobsTest extends SignedIn {

    /** Bob, from his own host page (as the mine tab opens it), goes on air with the live he picks. */
    static LivePlayActivity openHostScreen() throws Exception {
        signIn("bob", "bob123");
        LiveManageActivity page = Robolectric.buildActivity(LiveManageActivity.class, new Intent().putExtra("fromWhere", "0")).setup().get();
        assertTrue(waitFor(() -> page.liveUser != null && page.items.size() == 3));
        assertEquals("Bob", page.userName.getText().toString());
        assertEquals("3\nLives\n0\nFollowing\nStart a live\n", texts((View) page.focusNumLayout.getParent())); // his lives; he follows no host
        tap(page.liveButton);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof LiveListDialog));
        ListView lives = ShadowDialog.getLatestDialog().findViewById(R.id.mListView);
        tap(row(lives, 0)); // the one on air (else the one not started yet)
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Hosting the live uses mobile data"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvSureSmall)); // on mobile data
        LivePlayActivity activity = next(page, LivePlayActivity.class);
        assertTrue(waitFor(() -> activity.liveStarted));
        return activity;
    }

    @Test
    public void hostScreenLoadsTheRoomAndEndingShowsTheResults() throws Exception {
        LivePlayActivity activity = openHostScreen();
        assertEquals("rtmp://127.0.0.1/publish/901", activity.publishUrl);
        activity.onBackPressed(); // the phone's Back key opens the host's menu (its bar hides itself after a while)
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem);
        tapRow(menu, 1); // End the live
        clickSure();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("The live has ended", ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mTvToast)).getText().toString());
        assertEquals(4, BackendServer.get().collection("lives").get(0).getAsJsonObject().get("state").getAsInt());
        Intent end = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveEndActivity.class.getName(), end.getComponent().getClassName());
        LiveEndActivity endScreen = Robolectric.buildActivity(LiveEndActivity.class, end).setup().get();
        assertEquals("Bob", endScreen.userNameView.getText().toString());
        assertEquals("12", endScreen.watchNumView.getText().toString());
        assertTrue(!endScreen.liveTimeView.getText().toString().contains("02:05")); // the time lived, not the seed's limit (125 s)
        tap(endScreen.lookMoreView);
        assertEquals(LiveListActivity.class.getName(), shadowOf(endScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(endScreen.isFinishing());
        // his live not started yet goes on air now: the viewers' list reads both, and her watch screen plays it
        LivePlayActivity next = openHostScreen();
        assertEquals("rtmp://localhost/publish/906", next.publishUrl);
        assertTrue(waitFor(() -> next.timeText.length() > 0)); // the clock runs once the push has started
        assertTrue(next.timeText.getText().toString(), next.timeText.getText().toString().startsWith("Live for 00:")); // timed from his start
        LiveListActivity lives = LiveJobsTest.openLives(com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest.openHome());
        assertTrue(waitFor(() -> lives.items.size() == 5));
        assertTrue(texts(row(lives.listView, lives.listView.getHeaderViewsCount())).contains("Ended"));
        lives.listView.setSelection(lives.listView.getHeaderViewsCount() + 4);
        View started = row(lives.listView, lives.listView.getHeaderViewsCount() + 4);
        assertEquals("Live\nHost: Bob\nSales\n0\nQuarterly Sales Review\n", texts(started)); // on air, no longer Coming soon
        tap(started);
        clickSure();
        LiveShowActivity show = next(lives, LiveShowActivity.class);
        assertTrue(waitFor(() -> show.liveDetail != null && show.liveDetail.getState() == 2));
        assertEquals(null, show.reserveDialog); // not offered as a live to come
    }

    /** A quick swipe of a finger across the view shown on the screen. */
    static void swipe(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        long t = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, view.getWidth() * 0.8f, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, view.getWidth() * 0.5f, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, view.getWidth() * 0.2f, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void theHostSwipesThePanesAndHisCameraStaysInSight() throws Exception {
        LivePlayActivity activity = openHostScreen();
        tap(activity.guideLayout); // the first start's tip, closed by a tap
        View camera = activity.aspectFrameLayout;
        swipe(activity.bigViewCover); // the camera to the small pane
        swipe(activity.bigViewCover); // and back: no file shown, so the small pane hides
        swipe(activity.bigViewCover); // the camera to the small pane again
        assertTrue(camera.getParent() == activity.smallViewContainer);
        assertTrue(camera.isShown());
    }

    /** The host's screen with its file menu open: the first start's tip closed by a tap, the file icon tapped. */
    private static LivePlayActivity openFileMenu() throws Exception {
        LivePlayActivity activity = openHostScreen();
        tap(activity.guideLayout); // the first start's tip, closed by a tap
        if (!activity.selectFileIconFull.isShown()) {
            tap(activity.bigViewCover); // the bars hid themselves: a tap on the picture brings them back
        }
        tap(activity.selectFileIconFull);
        return activity;
    }

    /** The file picker's Course library tab, once the pager has scrolled to it. */
    private static CourseLibraryFragment openCourseLibrary(SelectLiveFileActivity picker) throws Exception {
        tap(picker.tabSelectorView.tabViews.get(1));
        // the pager scrolls to it frame by frame (a frame's draw calls computeScroll, which the host here never draws)
        assertTrue(waitInTime(Duration.ofMillis(20), 100, () -> {
            picker.viewPager.computeScroll();
            return picker.viewPager.getScrollX() == picker.viewPager.getWidth();
        }));
        return (CourseLibraryFragment) picker.fragments.get(1);
    }

    @Test
    public void theHostPicksACourseToShowAndTheLiveShowsItsPages() throws Exception {
        LivePlayActivity activity = openFileMenu();
        android.widget.TextView choose = activity.popupWindow.getContentView().findViewById(R.id.mTvChooseFile);
        assertEquals("Choose a file", choose.getText().toString());
        tap(choose);
        SelectLiveFileActivity picker = next(activity, SelectLiveFileActivity.class);
        // the Documents tab: the host's own file for this live
        app.picker.LiveResourceUploadFragment documents = (app.picker.LiveResourceUploadFragment) picker.fragments.get(0);
        View file = row(documents.resourceList, documents.resourceList.getHeaderViewsCount());
        assertTrue(texts(file), texts(file).contains("Launch plan.pptx"));
        assertEquals(1, documents.resources.size());
        assertEquals("OK", documents.submitButton.getText().toString());
        assertEquals("Course library\n", texts(picker.tabSelectorView.tabViews.get(1)));
        CourseLibraryFragment library = openCourseLibrary(picker);
        assertTrue(waitFor(() -> !library.courses.isEmpty()));
        // nothing chosen yet: the submit is refused
        tap(library.submitButton);
        assertEquals(false, picker.isFinishing());
        View course = row(library.courseList, library.courseList.getHeaderViewsCount() + 1); // a course other than the first
        assertTrue(texts(course), texts(course).contains("Selling Basics"));
        tap(course);
        tap(library.submitButton);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        CourseVo chosen = (CourseVo) shadowOf(picker).getResultIntent().getSerializableExtra("selectCourse");
        assertEquals(library.courses.get(1).getCourseId(), chosen.getCourseId());
        shadowOf(activity).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(waitFor(() -> !activity.pptItems.isEmpty())); // the course's file, its pages on the host's screen
        assertEquals(View.GONE, activity.noFileLayout.getVisibility());
        assertEquals("1 / 2", activity.pageText.getText().toString());
        android.widget.ImageView page = activity.pptItems.get(0).getViewSoftReference().get().findViewById(R.id.mIvItem);
        assertTrue(waitFor(() -> page.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && shadowOf(page.getDrawable()).getCreatedFromResId() == -1)); // the page's picture, not a placeholder
    }

    @Test
    public void theHostsDocumentsEachShowTheIconOfTheirFileType() throws Exception {
        com.google.gson.JsonObject notes = BackendServer.get().collection("liveresources").get(0).getAsJsonObject().deepCopy();
        notes.addProperty("id", "9605"); // besides his slides, Bob keeps a Word file for his lives
        notes.addProperty("fileFormat", 2);
        notes.addProperty("originalName", "Speaker notes.docx");
        BackendServer.get().collection("liveresources").add(notes);
        LivePlayActivity activity = openFileMenu();
        tap(activity.popupWindow.getContentView().findViewById(R.id.mTvChooseFile));
        SelectLiveFileActivity picker = next(activity, SelectLiveFileActivity.class);
        app.picker.LiveResourceUploadFragment documents = (app.picker.LiveResourceUploadFragment) picker.fragments.get(0);
        assertTrue(waitFor(() -> documents.resources.size() == 2));
        int[] icons = {R.drawable.live_file_icon_ppt, R.drawable.v4_pic_details_iocn_word};
        for (int i = 0; i < 2; i++) {
            View file = row(documents.resourceList, documents.resourceList.getHeaderViewsCount() + i);
            android.widget.ImageView icon = file.findViewById(R.id.mResourceIcon);
            assertTrue(texts(file), icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == icons[i]);
        }
    }

    @Test
    public void theCourseLibraryOffersTheChosenCategorysLabelsAndTheirSubLabels() throws Exception {
        LivePlayActivity activity = openFileMenu();
        tap(activity.popupWindow.getContentView().findViewById(R.id.mTvChooseFile));
        SelectLiveFileActivity picker = next(activity, SelectLiveFileActivity.class);
        CourseLibraryFragment library = openCourseLibrary(picker);
        assertTrue(waitFor(() -> !library.courses.isEmpty()));
        tap(library.typeLayout); // the category: Management
        tap(entry(library.typePopup, "Management"));
        assertTrue(waitFor(() -> !library.labelCompetencies.isEmpty()));
        tap(library.tab1Layout); // its first labels
        assertTrue(library.tab1Popup != null && library.tab1Popup.isShowing());
        tap(entry(library.tab1Popup, "Selling"));
        assertEquals("Selling", library.label1Text.getText().toString());
        tap(library.tab2Layout); // the sub-labels of Selling
        assertTrue(library.tab2Popup != null && library.tab2Popup.isShowing());
        assertTrue(texts(library.tab2Popup.getContentView()).contains("Prospecting\n"));
    }

    /** The entry of a filter popup that shows the text. */
    static View entry(android.widget.PopupWindow popup, String text) {
        android.widget.RadioGroup entries = popup.getContentView().findViewById(R.id.mRadioGroup);
        for (int i = 0; i < entries.getChildCount(); i++) {
            View child = entries.getChildAt(i);
            if (child instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError(text + " is not offered: " + texts(entries));
    }

    @Test
    public void theHostBringsBackTheBarsWithATapAndTheMuteButtonListsTheChatRoomMembers() throws Exception {
        LivePlayActivity activity = openHostScreen();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing()); // no "Loading…" left over the live
        tap(activity.guideLayout); // the first start's tip, closed by a tap
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the bars hide themselves
        assertEquals(View.GONE, activity.topLayout.getVisibility());
        tap(activity.bigViewCover); // a tap on the picture brings them back
        // Alice's message reaches the room (the IM gives it her chat identity as its sender); the host taps it
        io.rong.imlib.model.Message said = io.rong.imlib.model.Message.obtain("9011", null, io.rong.message.TextMessage.obtain("{\"type\": 1, \"nickname\": \"Alice\", \"message\": \"Hello\"}"));
        said.setSenderUserId("u-1001");
        activity.onReceived(said, 0);
        ListView chat = activity.listView.isShown() ? activity.listView : activity.chatListView;
        tapRow(chat, 0);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.live.dialog.AnchorInfoDialog));
        app.live.dialog.AnchorInfoDialog author = (app.live.dialog.AnchorInfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("Alice\nAlways learning\nMute\n", texts(author.getWindow().getDecorView()));
        tap(author.checkInfoButton); // muted from her dialog
        assertTrue(waitFor(() -> !author.isShowing()));
        if (!activity.noTalkIconFull.isShown()) {
            tap(activity.bigViewCover);
        }
        tap(activity.noTalkIconFull);
        assertTrue(waitFor(() -> !activity.chatUsers.isEmpty()));
        assertTrue(activity.chatUsers.size() == 1 && activity.chatUsers.get(0).getUserId() == 1001L); // the muted only: Alice
        android.widget.ListView muted = activity.fullNoTalkList.isShown() ? activity.fullNoTalkList : activity.noTalkList;
        View alice = row(muted, muted.getHeaderViewsCount());
        assertEquals("Alice\nUnmute\n", texts(alice));
        tap(alice.findViewById(R.id.mRemoveBanned)); // unmuted: off the list, still a user
        assertTrue(waitFor(() -> activity.chatUsers.isEmpty()));
        assertEquals("No muted users", LiveJobsTest.lastToastText());
        assertEquals(2, BackendServer.get().collection("users").size());
    }

}
