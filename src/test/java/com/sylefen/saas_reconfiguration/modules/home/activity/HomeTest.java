/*
 * Tests the home screen reached through the real sign-in: its tabs, the pages under them, the
 * badges, rank pages and the dialogs raised when home opens. openHome starts the app, signs in
 * through the password tab, builds HomeActivity from the intent that sign-in starts, waits until
 * home is ready and then drops system intents. openTab, recommendedPage, send and rowText are
 * shared helpers that other test classes also call. Most tests first edit the backend server's
 * seeded collections or send API calls, then open home, so the app reads the changed data as it
 * loads. Calls made through send go out with the token of whichever account signed in last.
 */
package com.sylefen.saas_reconfiguration.modules.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest;
import com.sylefen.saas_reconfiguration.modules.login.activity.StartFlowTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.FragmentListAdapter;
import app.home.CelebrityFragment;
import app.home.MessageFragment;
import app.home.MineFragment;
import app.home.StudyFragment;
import app.login.password2.LoginWithPasswordFragment;
import app.modules.recommend.fragment.HomeFragment;
import app.notice.push.RedPointCallback;
import app.preferences.UserPrefs;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseRankActivity;

/** Home reached from the start: signed in through the login fields, then the company's tabs. */
public class HomeTest extends AppTestBase {

    /** Starts the app, signs in as the user through the password tab's fields, and opens the home it leads to. */
    public static HomeActivity openHome(String account, String password) throws Exception {
        // Each call starts the app afresh from its start flow, so every call signs in again and
        // yields a new home activity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, StartFlowTest.startApp()).setup().get();
        // Page 0 of the login pager's adapter is the password sign-in fragment. The cast fails if
        // the adapter puts another page first.
        LoginWithPasswordFragment tab = (LoginWithPasswordFragment) ((FragmentListAdapter) login.pager.getAdapter()).getItem(0);
        tab.accountEdit.setText(account);
        tab.passwordEdit.setText(password);
        tap(tab.loginView);
        // nextScreen gives the intent that sign-in started. The check below makes sure it targets
        // HomeActivity, not another screen such as an error or a further login step.
        Intent home = StartFlowTest.nextScreen(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // as a user waits for home's first answer: the system's permission screen it then asks for (location, for
        // a class's Wi-Fi sign-in; an intent naming no screen of the app's) is passed over
        assertTrue(waitFor(() -> HomeActivity.isReady(screen)));
        // Started intents with no component (implicit ones, such as the system's permission
        // screen) are taken off the queue. Then the next getNextStartedActivity a test calls
        // returns a screen of the app. The loop stops at the first intent that names a component,
        // or when none are left.
        while (shadowOf(screen).peekNextStartedActivity() != null && shadowOf(screen).peekNextStartedActivity().getComponent() == null) {
            shadowOf(screen).getNextStartedActivity();
        }
        return screen;
    }

    public static HomeActivity openHome() throws Exception {
        // The default account used by most tests.
        return openHome("alice", "alice123");
    }

    /** Taps the home tab of that code and gives back its page. */
    public static <T> T openTab(HomeActivity home, String code) {
        // indexOf gives -1 for a code home does not show, and itemLayouts.get(-1) then throws, so
        // the test fails here rather than on a wrong tab.
        int index = home.tabCodes.indexOf(code);
        tap(home.itemLayouts.get(index));
        // Checks that the tap really moved home's selection before the page is read from the same
        // index.
        assertEquals(index, home.selectedIndex);
        // The cast is unchecked: a caller that asks for the wrong page type gets a
        // ClassCastException where it assigns the result.
        @SuppressWarnings("unchecked") T page = (T) home.fragments.get(index);
        return page;
    }

    /** The recommended page of the study tab, once its shortcuts are bound. */
    public static HomeFragment recommendedPage(HomeActivity home) throws Exception {
        StudyFragment study = openTab(home, "A");
        // The study tab builds its page list only after its config arrives, so the wait covers
        // both a null and an empty list.
        assertTrue(waitFor(() -> study.fragmentList != null && !study.fragmentList.isEmpty()));
        HomeFragment recommended = (HomeFragment) study.fragmentList.get(0);
        // The shortcut grid is bound later than the page itself, so its children are waited for
        // too.
        assertTrue(waitFor(() -> recommended.shortcutGrid != null && recommended.shortcutGrid.getChildCount() > 0));
        return recommended;
    }

    @Test
    public void tabsFollowTheCompanysModulesAndMineShowsTheUser() throws Exception {
        HomeActivity home = openHome();
        // The tab codes follow the order of the company's modules in the seeded config, and the
        // titles below follow the same order.
        assertEquals(Arrays.asList("A", "B", "C", "G", "F", "D"), home.tabCodes);
        List<String> titles = new ArrayList<>();
        for (TextView title : home.itemTitles) {
            titles.add(title.getText().toString());
        }
        assertEquals(Arrays.asList("Study", "Circle", "Company", "Messages", "Experts", "Me"), titles);
        MineFragment mine = openTab(home, "D");
        assertTrue(waitFor(() -> "Alice".equals(mine.mTvUserName.getText().toString())));
        // The three texts are joined with spaces, so level number, level name and points are
        // checked in one comparison.
        assertEquals("Lv.1 Newcomer 30", mine.mTvLevelNo.getText() + " " + mine.mTvLevelName.getText() + " " + mine.mTvPoints.getText()); // her points' level
    }

    @Test
    public void recommendedPageShowsEveryShortcutAndTheyOpenTheirScreens() throws Exception {
        HomeActivity home = openHome();
        HomeFragment recommended = recommendedPage(home);
        // A height of 0 would mean the page was never laid out, even if its views exist.
        assertTrue(recommended.getView().getHeight() > 0);
        ViewGroup grid = recommended.shortcutGrid;
        // Ten children: nine shortcuts from the config plus "more", which is appended after them
        // as child 9.
        assertEquals(10, grid.getChildCount()); // nine of the company's shortcuts and "more"
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(com.sylefen.manager_dhcx.R.id.mTvItem)).getText().toString());
        }
        assertEquals(Arrays.asList("Top courses", "Series", "Themes", "Teachers", "Data library", "Workbench", "Exams", "Evaluation", "Games"),
                labels.subList(0, 9));
        // Child 5 is "Workbench" in the label list above; child 9 is "more"; child 0 is "Top
        // courses".
        tap(grid.getChildAt(5));
        assertEquals(com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(grid.getChildAt(9));
        assertEquals(com.sylefen.saas_reconfiguration.modules.study.activity.ShortcutActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(grid.getChildAt(0));
        assertEquals(CourseRankActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void redPointOnTheCompanyTabGoesWhenTheTabIsOpened() throws Exception {
        HomeActivity home = openHome();
        int company = home.tabCodes.indexOf("C");
        // The badge starts hidden, so the later VISIBLE can only come from the callback below.
        assertEquals(View.GONE, home.itemBadges.get(company).getVisibility());
        // a class notice as the message inbox sends it, through the push thread's callback
        new RedPointCallback(null).onSuccess("[{\"id\": 7001, \"uuid\": \"rp-7001\", \"userId\": \"" + UserPrefs.getUserId()
                + "\", \"topLevelType\": \"CLASS\", \"secondLevelType\": \"CLASS_NOTICE_NOTICE\", \"objId\": 501, \"expireTime\": "
                + (System.currentTimeMillis() + 86_400_000L) + "}]", 1, "");
        // The callback is called straight from the test, and the badge is checked at once with no
        // wait. The expireTime is now plus 86,400,000 ms, one day ahead, so the notice has not yet
        // expired.
        assertEquals(View.VISIBLE, home.itemBadges.get(company).getVisibility());
        openTab(home, "C");
        assertEquals(View.GONE, home.itemBadges.get(company).getVisibility());
    }

    /** Waits for an answer posted with the signed-in user's token. */
    static void send(java.util.function.Function<app.http.callbacks.HttpCallback, Object> call) throws Exception {
        // A one-element array holds the flag, because the callback's anonymous class can only use
        // effectively final locals.
        boolean[] done = {false};
        call.apply(new app.http.callbacks.HttpCallback() {
            @Override public void onSuccess(String result, int total, String msg) { done[0] = true; }
            // A failure answer throws from inside the callback instead of setting the flag.
            @Override public void onFailure(int code, String msg) { throw new AssertionError(msg); }
        });
        assertTrue(waitFor(() -> done[0]));
    }

    /** The title and the count of row n of a rank page. */
    static String rowText(android.widget.ListView list, int n) throws Exception {
        // The count must go past headers, footers and n, so that row n exists and is not the
        // list's footer. For n = 1 with one header and one footer, the adapter needs at least 4
        // items.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount() + n)); // rows, not the list's empty-view footer
        // getView is called with no view to reuse, so it builds a fresh row from the adapter's
        // data rather than reading a row on screen.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + n, null, list);
        return ((TextView) row.findViewById(com.sylefen.manager_dhcx.R.id.mTvTitle)).getText() + " "
                + ((TextView) row.findViewById(com.sylefen.manager_dhcx.R.id.mTvScore)).getText();
    }

    @Test
    public void ranksCountWhatWasReadLikedCommentedAndSaved() throws Exception {
        // The calls below are sent with the token of the account this signs in. openHome later
        // signs in the default account before the ranks are read.
        signIn("bob", "bob123"); // bob likes one course, comments twice on another and reads it twice (the seed has one comment on a third; alice and bob have read "Welcome", which alice saved, and alice "Safety")
        // One like on course 202 is what makes "Selling Basics 1" the top of the liked tab.
        send(done -> app.http.callbacks.ApiClient.appraiseCourse(202, done));
        com.sylefen.saas_reconfiguration.modules.course.bean.CourseReadTimeVo read = new com.sylefen.saas_reconfiguration.modules.course.bean.CourseReadTimeVo();
        read.setCourseId("203");
        send(done -> app.http.callbacks.ApiClient.submitCourseReadTime(read, done));
        send(done -> app.http.callbacks.ApiClient.submitCourseReadTime(read, done));
        // Two comments on 203 give "Safety at Work 2" on the commented tab, above the seed's
        // single comment on another course.
        send(done -> app.http.callbacks.ApiClient.submitCourseComment(203, java.util.Collections.singletonMap("content", "Clear steps"), done));
        send(done -> app.http.callbacks.ApiClient.submitCourseComment(203, java.util.Collections.singletonMap("content", "Short too"), done));
        HomeActivity home = openHome();
        tap(recommendedPage(home).shortcutGrid.getChildAt(0)); // Top courses
        CourseRankActivity ranks = Robolectric.buildActivity(CourseRankActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList("Most read", "Most liked", "Most commented", "Most saved"), ranks.tabTitles);
        // Each entry is the text expected on a tab's first row. On tab 0 the first two rows are
        // joined, because two courses both show 2 there.
        String[] first = {"Welcome to the Company 2, Safety at Work 2", "Selling Basics 1", "Safety at Work 2", "Welcome to the Company 1"};
        for (int page = 0; page < first.length; page++) {
            tap(ranks.tabSelector.tabViews.get(page));
            // Lets the view pager finish its scroll, so the tab's fragment view is laid out before
            // its list is read.
            SignInTest.scrollFrames(ranks.viewPager);
            android.widget.ListView list = (android.widget.ListView) ranks.fragments.get(page).getView().findViewById(com.sylefen.manager_dhcx.R.id.mListView);
            assertEquals(first[page], rowText(list, 0) + (page == 0 ? ", " + rowText(list, 1) : ""));
            assertTrue(waitFor(() -> list.isShown() && list.getHeight() > 0));
        }
    }

    @Test
    public void starRankCountsTheStarsEachCourseWasGiven() throws Exception {
        // a company that rates courses with stars (STUDY_COURSE_EVALUATION_TYPE M): Top courses' liked tab ranks by stars
        stubserver.BackendServer.get().collection("company").get(0).getAsJsonObject().getAsJsonArray("modules").get(0).getAsJsonObject()
                .getAsJsonArray("attributes").add(com.google.gson.JsonParser.parseString("{\"attrCode\": \"STUDY_COURSE_EVALUATION_TYPE\", \"attrValue\": \"M\"}"));
        signIn("bob", "bob123"); // bob gives Selling Basics 4 stars and Safety at Work 3, alice gives Safety at Work 2
        // These two grades are sent under the second account's token.
        send(done -> app.http.callbacks.ApiClient.submitGrade(1, 202, 4, done));
        send(done -> app.http.callbacks.ApiClient.submitGrade(1, 203, 3, done));
        HomeActivity home = openHome();
        // This one goes after openHome has signed the default account in, so 203 gets 2 more stars
        // from another user. Safety at Work then adds up to 3 + 2 = 5 and outranks Selling Basics
        // with 4.
        send(done -> app.http.callbacks.ApiClient.submitGrade(1, 203, 2, done));
        tap(recommendedPage(home).shortcutGrid.getChildAt(0)); // Top courses
        CourseRankActivity ranks = Robolectric.buildActivity(CourseRankActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        tap(ranks.tabSelector.tabViews.get(1));
        SignInTest.scrollFrames(ranks.viewPager);
        app.recommend.StarRankFragment stars = (app.recommend.StarRankFragment) ranks.fragments.get(1);
        assertEquals("Safety at Work 5", rowText((android.widget.ListView) stars.getView().findViewById(com.sylefen.manager_dhcx.R.id.mListView), 0));
    }

    @Test
    public void aWebBannerShowsAndOpensItsPageAndTheAnnualReportEntranceShows() throws Exception {
        HomeActivity home = openHome();
        HomeFragment recommended = recommendedPage(home);
        // The banner only appears after the config and its pages are bound, so the adapter and the
        // layout are both waited for.
        assertTrue(waitFor(() -> recommended.bannerViewPager.getAdapter() != null && recommended.bannerLayout.isShown()));
        assertTrue(waitFor(() -> recommended.getAnnualReportIcon().isShown()));
        tap(recommended.getAnnualReportIcon());
        Intent report = shadowOf(home).getNextStartedActivity();
        assertEquals(com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity.class.getName(), report.getComponent().getClassName());

        // A ViewPager keeps pages beside the current one as children too. The page on screen is
        // the child whose left edge equals the pager's scroll position. If none matches, page
        // stays null and the tap below fails.
        android.support.v4.view.ViewPager banner = recommended.bannerViewPager;
        View page = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                page = banner.getChildAt(i); // the page on screen
            }
        }
        tap(page.findViewById(com.sylefen.manager_dhcx.R.id.mIvItem)); // the seeded web banner (objType 30)
        Intent web = StartFlowTest.nextScreen(home);
        assertEquals(com.sylefen.saas_reconfiguration.function.h5.WebViewActivity.class.getName(), web.getComponent().getClassName());
        // it loads the banner's page from the address the server gives
        com.sylefen.saas_reconfiguration.function.h5.WebViewActivity shown = Robolectric.buildActivity(com.sylefen.saas_reconfiguration.function.h5.WebViewActivity.class, web).setup().get();
        // Checked with startsWith, so extra query parameters after the page address do not fail
        // the test.
        assertTrue(shadowOf(shown.webView).getLastLoadedUrl().startsWith(backend + "/files/welcome-week.html"));
    }

    @Test
    public void meTabRowsCarryTheirLabelsAndOpenTheirScreens() throws Exception {
        HomeActivity home = openHome();
        MineFragment mine = openTab(home, "D");
        assertTrue(waitFor(() -> mine.mLayoutRoot.isShown()));
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < mine.mActionItemLayouts.size(); i++) {
            View row = mine.mActionItemLayouts.get(i);
            // Rows hidden by the company's config are skipped, so the label list only names rows a
            // user can see.
            if (row.getVisibility() == View.VISIBLE) {
                TextView label = mine.mActionItemTexts.get(i);
                // The label must sit in its own row, directly or one level down, so that tapping
                // the row really goes with the label read from mActionItemTexts at the same index.
                assertTrue(label.getText() + " lies outside its row", label.getParent().getParent() == row || label.getParent() == row);
                labels.add(label.getText().toString());
            }
        }
        assertEquals(Arrays.asList("My favourites", "My comments", "My downloads", "Supervision", "My exam records", "My points",
                "My coins", "My prizes", "My lives", "Switch group", "Service", "Settings"), labels);
        // The row is found through the collected label's index. This only lines up with
        // mActionItemLayouts if no hidden row comes before "My downloads".
        tap(mine.mActionItemLayouts.get(labels.indexOf("My downloads")));
        assertEquals("com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(mine.mStudyItemLayouts.get(1)); // study ranking
        assertEquals(com.sylefen.saas_reconfiguration.modules.usercenter.activity.RankActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expertsTabShowsTheCompanysPagesAndPostsFromThem() throws Exception {
        HomeActivity home = openHome();
        CelebrityFragment experts = openTab(home, "F");
        // The four tab views only exist once the experts page has built its tabs from the config.
        assertTrue(waitFor(() -> experts.tabSelector.tabViews != null && experts.tabSelector.tabViews.size() == 4));
        List<String> titles = new ArrayList<>();
        for (int page = 0; page < 4; page++) {
            titles.add(experts.tabSelector.tabTitles.get(page).getText().toString());
            tap(experts.tabSelector.tabViews.get(page));
            SignInTest.scrollFrames(experts.viewPager);
            // Each tap must move the pager to that page, and that page's view must be shown with a
            // height before the next tab is tried.
            assertEquals(page, experts.viewPager.getCurrentItem());
            View shown = experts.fragmentList.get(page).getView();
            assertTrue(waitFor(() -> shown.isShown() && shown.getHeight() > 0));
        }
        assertEquals(Arrays.asList("Data library", "Mine", "Experts", "Columns"), titles);
        tap(experts.tabSelector.tabViews.get(0));
        SignInTest.scrollFrames(experts.viewPager);
        tap(experts.postLayout);
        // the post menu (pages loading behind it may show their own loading dialogs after it)
        android.app.Dialog post = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof app.star.dialog.PostDataDialog && d.isShowing()).findFirst().get();
        TextView pictures = (TextView) post.findViewById(com.sylefen.manager_dhcx.R.id.mTvPostPic);
        assertEquals("Post pictures and text", pictures.getText().toString());
        tap(pictures);
        Intent upload = shadowOf(home).getNextStartedActivity();
        assertEquals(com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.UploadDataActivity.class.getName(), upload.getComponent().getClassName());
        // The upload screen is asked for pictures and text by dataType 1; the default of 0 would
        // show the extra was missing.
        assertEquals(1, upload.getIntExtra("dataType", 0));
    }

    @Test
    public void messagesTabListsEveryKindAndAWorkNoticeLightsItsEntry() throws Exception {
        HomeActivity home = openHome();
        MessageFragment messages = openTab(home, "G");
        assertTrue(waitFor(() -> messages.pageList != null && messages.pageList.get(0).getView() != null
                && messages.pageList.get(0).getView().isShown()));
        // Page 0 of the messages tab is the notice centre; the cast fails if another page comes
        // first.
        app.notice.ui.NoticeCenterFragment centre = (app.notice.ui.NoticeCenterFragment) messages.pageList.get(0);
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < centre.entryLayout.getChildCount(); i++) {
            // The label of each entry is its first child, which must be a TextView.
            kinds.add(((TextView) ((ViewGroup) centre.entryLayout.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        assertEquals(Arrays.asList("Comments", "Mentions", "Likes", "Awards", "Task notices", "Class notices", "Work notices",
                "Live notices", "Notices"), kinds);
        // a work notice as the message inbox sends it, through the push thread's callback
        new RedPointCallback(null).onSuccess("[{\"id\": 7002, \"uuid\": \"rp-7002\", \"userId\": \"" + UserPrefs.getUserId()
                + "\", \"topLevelType\": \"WORK_NOTICE\", \"secondLevelType\": \"WORK_NOTICE_FORM\", \"objId\": 9, \"messageUse\": true, \"expireTime\": "
                + (System.currentTimeMillis() + 86_400_000L) + "}]", 1, "");
        assertEquals(View.VISIBLE, centre.badgeWork.getVisibility());
        assertEquals(View.GONE, centre.badgeClass.getVisibility());
        tap(centre.entryLayout.getChildAt(kinds.indexOf("Work notices")));
        // The badge is cleared by the tap itself, before the work notice screen loads.
        assertEquals(View.GONE, centre.badgeWork.getVisibility());
        com.sylefen.saas_reconfiguration.modules.notice.activity.WorkNoticeActivity work = com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn.next(home,
                com.sylefen.saas_reconfiguration.modules.notice.activity.WorkNoticeActivity.class);
        assertTrue(waitFor(() -> work.records.stream().anyMatch(r -> "Daily report approved".equals(r.getMsgTitle())))); // the seeded work message
    }

    @Test
    public void recommendedPageListsTheCompanysCoursesAndNewsAndMarksFinishedCourses() throws Exception {
        signIn("alice", "alice123");
        // The read is marked through the API as the default account before home opens, so the
        // list's finished mark comes from the server.
        send(done -> app.http.callbacks.ApiClient.markCourseRead(202, done)); // alice finishes "Selling Basics"
        // Course 204 is appended last, so the expected order below ends with "Customer Care".
        stubserver.BackendServer.get().collection("courses").add(com.google.gson.JsonParser.parseString(
                "{\"id\": \"204\", \"courseId\": \"204\", \"title\": \"Customer Care\", \"type\": \"video\"}"));
        List<String> courses = new ArrayList<>(); // every course of the company, the new one last
        for (com.google.gson.JsonElement course : stubserver.BackendServer.get().collection("courses")) {
            courses.add(course.getAsJsonObject().get("title").getAsString());
        }
        HomeActivity home = openHome();
        HomeFragment recommended = recommendedPage(home);
        // The list must hold exactly as many courses as the server has, the new one included.
        assertTrue(waitFor(() -> recommended.courseItems.size() == courses.size()));
        assertEquals("New office opens", recommended.newsTitle01.getText().toString());
        assertEquals("Company News", recommended.newsType01.getText().toString());
        // The second news slot stays hidden: the seeded class notice is not counted as news, so
        // only one news item fills the slots.
        assertEquals(View.GONE, recommended.newsLayout02.getVisibility()); // the class notice is no news
        int first = recommended.listView.getHeaderViewsCount();
        List<String> titles = new ArrayList<>();
        List<String> learned = new ArrayList<>();
        for (int i = 0; i < courses.size(); i++) {
            // Each row is scrolled into view before it is read, so rows beyond the first screen
            // are laid out and have a height.
            recommended.listView.setSelection(first + i);
            View row = com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn.row(recommended.listView, first + i);
            TextView title = row.findViewById(com.sylefen.manager_dhcx.R.id.mTvTitle);
            assertTrue(title.isShown() && title.getHeight() > 0);
            titles.add(title.getText().toString());
            // Only rows that show the "learned" mark are collected, so the list checks both which
            // courses are marked and which are not.
            if (row.findViewById(com.sylefen.manager_dhcx.R.id.mTvHadLearned).isShown()) {
                learned.add(title.getText().toString());
            }
        }
        assertEquals(courses, titles);
        assertEquals("Customer Care", titles.get(titles.size() - 1));
        assertEquals(Arrays.asList("Selling Basics"), learned);
    }

    @Test
    public void aCompanyThatWantsIdentityPhotosAsksForOneOnHomeAndOpensTheProfile() throws Exception {
        // Only the MODEL_CONFIG_MINE module gets the CERTIFY_PHOTO flag. This loop must run before
        // openHome, since home reads the config once as it loads.
        for (com.google.gson.JsonElement module : stubserver.BackendServer.get().collection("company").get(0).getAsJsonObject().getAsJsonArray("modules")) {
            if ("MODEL_CONFIG_MINE".equals(module.getAsJsonObject().get("moduleCode").getAsString())) {
                module.getAsJsonObject().getAsJsonArray("attributes").add(com.google.gson.JsonParser.parseString("{\"attrCode\": \"CERTIFY_PHOTO\", \"attrValue\": \"Y\"}"));
            }
        }
        HomeActivity home = openHome(); // alice has no identity photo yet
        // A loading dialog may come first and has no title view, so the wait holds out for a
        // dialog that has mTvTitle.
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.sylefen.saas_reconfiguration.R.id.mTvTitle) != null)); // the ask, not a loading before it
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Identity photo needed", ((TextView) asked.findViewById(com.sylefen.saas_reconfiguration.R.id.mTvTitle)).getText().toString());
        // The cancel button is hidden, so the only way out of the ask is to confirm and go to the
        // profile.
        assertFalse(asked.findViewById(com.sylefen.saas_reconfiguration.R.id.mTvCancel).isShown());
        com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn.clickSure();
        assertEquals(com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCompanyThatWantsIdentityPhotosStillAsksForANewPasswordOnceItExpired() throws Exception {
        for (com.google.gson.JsonElement module : stubserver.BackendServer.get().collection("company").get(0).getAsJsonObject().getAsJsonArray("modules")) {
            if ("MODEL_CONFIG_MINE".equals(module.getAsJsonObject().get("moduleCode").getAsString())) {
                module.getAsJsonObject().getAsJsonArray("attributes").add(com.google.gson.JsonParser.parseString("{\"attrCode\": \"CERTIFY_PHOTO\", \"attrValue\": \"Y\"}"));
            }
        }
        // The first user record is edited, which is the default account's record as the existing
        // comment states.
        stubserver.BackendServer.get().collection("users").get(0).getAsJsonObject().addProperty("pwdState", "1"); // alice's password expired
        openHome();
        // The password dialog is searched among all shown dialogs, because the identity photo ask
        // may be the latest one. The test only needs the password dialog to appear at all.
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(shown -> shown instanceof app.login.password.PasswordOverdueDialog && shown.isShowing())));
    }

    @Test
    public void leavingHomeWhileTheCirclesAreAskedForAgainIsQuiet() throws Exception {
        HomeActivity home = openHome();
        app.home.CircleFragment circle = openTab(home, "B");
        assertTrue(waitFor(() -> circle.mListFragment.size() > 1));
        // The event makes the circle tab ask for its circles again, and the answer arrives only
        // after home is closed.
        app.ui.util.EventPoster.postCircleOrderChanged(); // her circles reordered: the tab asks for them again
        // The first Back only warns; the second one finishes home.
        home.onBackPressed(); // and she leaves before they come: Back twice closes home
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // Pause, stop and destroy are driven by hand, since finishing alone does not run them in
        // this test. The late answer then arrives at a destroyed screen.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(home);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(home);
        // The condition never holds, so this only lets time pass for the pending answer; the
        // result is ignored.
        waitInTime(java.time.Duration.ofMillis(50), 40, () -> false);
        // The page list is empty, so the answer that came after destroy built no pages for the
        // tab.
        assertTrue(circle.mListFragment.isEmpty()); // no pages built for the closed tab
    }

    @Test
    public void modulesAndShortcutsSentWithoutAttributesStillOpenHomeWithEveryTab() throws Exception {
        // the company's config with no attribute list on the experts and messages modules and on the exams shortcut
        com.google.gson.JsonArray modules = stubserver.BackendServer.get().collection("company").get(0).getAsJsonObject().getAsJsonArray("modules");
        for (com.google.gson.JsonElement module : modules) {
            String code = module.getAsJsonObject().get("moduleCode").getAsString();
            if ("MODEL_CONFIG_CELEBRITY".equals(code) || "MODEL_CONFIG_MESSAGE".equals(code)) {
                module.getAsJsonObject().remove("attributes");
            }
        }
        // The path is modules[0], page config 0, item config 0, which the existing comment names
        // as the study page's shortcut item; the exams entry lives in its subPageItemConfigs.
        com.google.gson.JsonObject shortcuts = modules.get(0).getAsJsonObject().getAsJsonArray("modulePageConfgs").get(0).getAsJsonObject()
                .getAsJsonArray("modulePageItemConfgs").get(0).getAsJsonObject(); // the study page's FUN_STUDY_COURSE_PAGE_SHOTCUT
        for (com.google.gson.JsonElement shortcut : shortcuts.getAsJsonArray("subPageItemConfigs")) {
            if ("FUN_STUDY_COURSE_PAGE_SHOTCUT_EXAM".equals(shortcut.getAsJsonObject().get("itemCode").getAsString())) {
                shortcut.getAsJsonObject().remove("attributes");
            }
        }
        HomeActivity home = openHome();
        // All six tabs must still appear in the same order as with the full config.
        assertEquals(Arrays.asList("A", "B", "C", "G", "F", "D"), home.tabCodes);
    }

    @Test
    public void anExpiredPasswordIsChangedOnHomeAndTheNewOneSignsIn() throws Exception {
        stubserver.BackendServer.get().collection("users").get(0).getAsJsonObject().addProperty("pwdState", "1"); // alice's password expired
        HomeActivity home = openHome();
        // Only the latest dialog is checked here, because with no identity photo flag the password
        // dialog is the one left on top.
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.login.password.PasswordOverdueDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        app.login.password.PasswordOverdueDialog dialog = (app.login.password.PasswordOverdueDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Password expired", ((TextView) dialog.findViewById(com.sylefen.manager_dhcx.R.id.mTvTitle)).getText().toString());
        assertEquals("New password", dialog.newPasswordEdit.getHint().toString());
        dialog.newPasswordEdit.setText("alice456");
        // The two fields differ on purpose, so the first submit shows the mismatch toast and the
        // dialog stays open.
        dialog.confirmPasswordEdit.setText("alice457");
        tap(dialog.submitButton);
        assertEquals("The two passwords do not match", SignInTest.toast());
        assertTrue(dialog.isShowing());
        dialog.confirmPasswordEdit.setText("alice456");
        tap(dialog.submitButton);
        // The dialog closes only after the server accepts the change, so this waits instead of
        // checking at once.
        assertTrue(waitFor(() -> !dialog.isShowing()));
        assertEquals("Password changed", SignInTest.toast());
        // Signing in with the new password shows the change was stored by the server, not only
        // accepted by the dialog.
        signIn("alice", "alice456");
    }

    @Test
    public void aUserWhosePasswordIsFineIsNotAskedForANewOne() throws Exception {
        HomeActivity home = openHome();
        // The condition never holds, so this only lets time pass. The check below then covers any
        // dialog raised late, not only the ones already open.
        waitInTime(java.time.Duration.ofMillis(50), 40, () -> false);
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof app.login.password.PasswordOverdueDialog && shown.isShowing());
        }
    }

    @Test
    public void companyTabSearchesClassesFromItsClassPage() throws Exception {
        app.home.CompanyFragment company = com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn.company();
        // The company tab shows three pages; page 0 is tasks and page 1 is classes.
        assertTrue(waitFor(() -> company.tab.tabViews != null && company.tab.tabViews.size() == 3));
        // The search icon is hidden on the tasks page, and shown after the move to the classes
        // page.
        assertFalse(company.searchImg.isShown()); // the tasks page has no search
        assertEquals("Classes", company.tab.tabTitles.get(1).getText().toString());
        tap(company.tab.tabViews.get(1));
        SignInTest.scrollFrames(company.viewPager);
        tap(company.searchImg);
        assertEquals(com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassSearchActivity.class.getName(),
                shadowOf(company.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
