/*
 * Checks the record screens reachable from Mine against the stub backend and its seeded data.
 * These cover study statistics and learned courses, ranking, points, exam submissions, credits,
 * collections and comments. Many tests first add data through ApiClient or straight into a
 * BackendServer collection, then open the screen through the base class helpers. They poll with
 * waitFor until the asynchronously loaded list or text shows the expected value. The rows helper
 * and practiceRecords gather the per-tab setup shared by the points and submission tests. Several
 * expected numbers follow from the seeded data plus what a test adds, for example 30 seeded points
 * plus 5 and 3 gives 38.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.ExamDoingJobsTest;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HadLearnCourseActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCollectionActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCommentActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsDescActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyIntegralActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.RankActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyStatisticalActivity;

import android.view.View;
import org.junit.Test;

import app.collection.ui.CourseCollectionFragment;
import app.collection.ui.ExamSubmitRecordFragment;
import app.collection.ui.MyCommentFragment;
import app.http.callbacks.ApiClient;
import stubserver.BackendServer;
import app.preferences.ModulePrefs;

/** Records opened from the Mine tab: courses learned, rank, points, exam submit records. */
public class RecordsJobsTest extends UserCenterTestBase {

    @Test
    public void coursesLearnedListTheReadingHistory() throws Exception {
        openMe();
        // Course 202 is new to alice, so posting two reads of it raises her learned-course count
        // by one, not two.
        com.sylefen.saas_reconfiguration.modules.course.bean.CourseReadTimeVo read = new com.sylefen.saas_reconfiguration.modules.course.bean.CourseReadTimeVo();
        read.setCourseId("202"); // alice reads Selling Basics, new to her, twice, as the app posts a read
        read.setDuration(60);
        for (int i = 0; i < 2; i++) {
            Answer sent = new Answer();
            ApiClient.submitCourseReadTime(read, sent);
            // Each read waits for its answer before the next is sent, so the two posts never
            // overlap.
            assertTrue(waitFor(sent::done));
        }
        StudyStatisticalActivity stats = tapItem("Study statistics", StudyStatisticalActivity.class);
        // The statistics count goes from the seeded 2 (as the next test asserts) to 3 with course
        // 202.
        assertTrue(waitFor(() -> "3".equals(StudyStatisticalActivity.getCourseCountText(stats).getText().toString())));
        tap(scrolledTo(stats.courseLayout));
        HadLearnCourseActivity learned = next(stats, HadLearnCourseActivity.class);
        assertTrue(waitFor(() -> learned.adapter.getCount() == 3));
        // The header count label is formatted with the same 3 the statistics show.
        assertEquals(learned.getString(R.string.had_learn_course_activity_002, 3), learned.tvCount.getText().toString()); // as many as the statistics count
        learned.listView.setSelection(learned.listView.getHeaderViewsCount() + 2); // scrolled to it, as a finger does
        // Index headers + 2 is the third course row, where Selling Basics lands.
        assertTrue(texts(row(learned.listView, learned.listView.getHeaderViewsCount() + 2)).contains("Selling Basics"));
    }

    @Test
    public void rankListsTheDepartments() throws Exception {
        openMine("M", "AB");
        RankActivity rank = clickStudy(1, RankActivity.class);
        // getDepartments is null until the answer arrives, so the wait checks for null before the
        // size.
        assertTrue(waitFor(() -> RankActivity.getDepartments(rank) != null && RankActivity.getDepartments(rank).size() == 3));
        assertEquals("Head Office", RankActivity.getDepartments(rank).get(0).deptName);
    }

    @Test
    public void pointsShowTheUsersScoreAndLevel() throws Exception {
        openMe();
        MyIntegralActivity points = tapItem("My points", MyIntegralActivity.class);
        assertTrue(waitFor(() -> "30".equals(points.scoreView.getText().toString()))); // her points records
        assertEquals("Lv. 1", points.levelView.getText().toString()); // the level whose 0 to 99 they reach
        // The progress label pairs the score with the level's upper bound: 30 of 100.
        assertEquals("30/100", points.progressTextView.getText().toString());
    }

    /** The list of a points tab once it shows its rows: the texts of each row, one row a line. */
    static String rows(MyIntegralActivity points, int tab) throws Exception {
        // Tapping the tab first makes its fragment's view the one to read.
        tap(points.tabSelectorView.tabViews.get(tab));
        android.widget.ListView list = points.fragments.get(tab).rootView.findViewById(R.id.mListView);
        StringBuilder out = new StringBuilder();
        // Rows are counted from the first index after the list's header views.
        int first = list.getHeaderViewsCount();
        row(list, first);
        // The list's adapter is a HeaderViewListAdapter; the wrapped adapter's count leaves out
        // headers, so with one header and three rows i runs over 1, 2 and 3.
        int count = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
        for (int i = first; i < first + count; i++) {
            list.setSelection(i); // scrolled to it, as a finger does
            // Line breaks inside a row become spaces, so each row is exactly one line and
            // split("\n") counts rows.
            out.append(texts(row(list, i)).replace('\n', ' ').trim()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void pointsTabsListTheRewardsTheUsersPointsByEventTheLevelsAndTheLastDay() throws Exception {
        openMe();
        MyIntegralActivity points = tapItem("My points", MyIntegralActivity.class);
        String rewards = rows(points, 0);
        assertTrue(rewards, rewards.contains("Company mug"));
        String byEvent = rows(points, 1);
        assertTrue(byEvent, byEvent.contains("Daily sign-in") && byEvent.contains("10") && byEvent.contains("Course finished") && byEvent.contains("20"));
        // Two lines means one row per event, each listed once.
        assertEquals(2, byEvent.split("\n").length); // alice's events only, each once
        String levels = rows(points, 2);
        assertTrue(levels, levels.contains("Newcomer") && levels.contains("Expert"));
        String lastDay = rows(points, 3);
        // The last-day tab lists each event with its signed points, such as +20 and +5.
        assertTrue(lastDay, lastDay.contains("Course finished +20") && lastDay.contains("Daily sign-in +5"));
    }

    @Test
    public void rankShowsTheUsersPlaceByPointsOfEachTabsPeriod() throws Exception {
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC);
        // Adds two points records for user 1001: 5 points dated now and 3 points dated one month
        // earlier.
        for (String record : new String[]{"\"id\":\"9955\",\"score\":5,\"date\":" + now.toInstant().toEpochMilli(), // this week and month
                "\"id\":\"9956\",\"score\":3,\"date\":" + now.minusMonths(1).toInstant().toEpochMilli()}) { // last month
            BackendServer.get().collection("integralrecords").add(com.google.gson.JsonParser.parseString("{" + record + ",\"userId\":\"1001\",\"eventName\":\"Daily sign-in\"}"));
        }
        openMe();
        RankActivity rank = tapItem("Study ranking", RankActivity.class);
        assertTrue(waitFor(() -> rank.tabs != null)); // the tabs are made once the departments are answered
        // The week and month tabs depend on the isWeekRank and isMonthRank flags. All time is the
        // seeded 30 plus 5 plus 3, which gives 38.
        String[] shown = {rank.isMonthRank ? "5 points" : "3 points", rank.isWeekRank ? "5 points" : "0 points", "38 points"};
        // Goes from tab 2 down to 0; each tab loads its own score, so every tab is tapped and
        // polled.
        for (int tab = 2; tab >= 0; tab--) { // all time, then the week's and the month's tab, as their titles name them
            tap(rank.tabSelector.tabViews.get(tab));
            app.collection.ui.RankFragment fragment = rank.tabs.get(tab);
            // The score text is empty until that tab's answer arrives, so the wait needs both a
            // view and some text.
            assertTrue(waitFor(() -> fragment.scoreText != null && fragment.scoreText.getText().length() > 0));
            assertEquals(shown[tab], fragment.scoreText.getText().toString());
        }
        app.collection.ui.RankFragment all = rank.tabs.get(2);
        assertEquals("2", all.indexText.getText().toString()); // bob has 40 points, all of December 2025
        // the list's head: the first three (the ranking is its own call, apart from her score)
        assertTrue(waitFor(() -> texts(row(all.listView, all.listView.getHeaderViewsCount() - 1)).contains("Bob")));
    }

    /** The Practice tab of My exam submissions once its rows are loaded (the tabs: A exams, B practice). */
    private ExamSubmitRecordFragment practiceRecords(int rows) throws Exception {
        // Stored before openMine so the submission screen opens with both tabs, and tab 1 is
        // practice.
        ModulePrefs.putString("V4M127", "AB");
        openMine("O", "");
        ExamSubmitRecordActivity records = clickMenu(0, ExamSubmitRecordActivity.class);
        tap(records.tabSelector.tabViews.get(1));
        // Lets the pager's change to page 1 run before fragments.get(1) is read.
        com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.scrollFrames(records.viewPager);
        ExamSubmitRecordFragment practice = (ExamSubmitRecordFragment) records.fragments.get(1);
        // The adapter is null until the first load returns, so the wait checks it before comparing
        // the row count.
        assertTrue(waitFor(() -> practice.adapter != null && practice.adapter.getCount() == rows));
        return practice;
    }

    @Test
    public void examSubmitRecordsListTheCallersSubmissions() throws Exception {
        // alice takes the library's practice paper Safety Quiz, the first answer wrong: 75 points
        ExamDoingActivity exam = ExamDoingJobsTest.start(ExamDoingJobsTest.examIntent(301, 2, 1800), 4);
        ExamDoingJobsTest.answerAndSubmit(exam, 1, new int[]{0, 1}, 1, "officer");
        // A started next screen shows the submission has been answered.
        assertTrue(waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null));
        ExamSubmitRecordFragment practice = practiceRecords(2); // hers, newest first: this one and Fire Drill Review
        // The first row after the headers is the newest submission, the Safety Quiz just taken.
        View row = row(practice.listView, practice.listView.getHeaderViewsCount());
        assertTrue(texts(row), texts(row).contains("Safety Quiz") && texts(row).contains("75") && texts(row).contains("View"));
        assertTrue(texts(practice.listView), texts(practice.listView).contains("Fire Drill Review"));
        tap(row); // its result is fetched by the attempt's id and opens the result screen
        android.content.Intent result = com.sylefen.saas_reconfiguration.modules.login.activity.StartFlowTest.nextScreen(practice.getActivity());
        assertEquals(com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen gets the score in the serialized mExamResultVo extra, matching the 75
        // shown in the row.
        assertEquals(75, ((com.sylefen.saas_reconfiguration.modules.examination.bean.ExamResultVo) result.getSerializableExtra("mExamResultVo")).getScore());
        // bob lists only his own taking of it, not hers
        signIn("bob", "bob123");
        // Reopened after signing in as bob, whose list has one row.
        practice = practiceRecords(1);
        String his = texts(row(practice.listView, practice.listView.getHeaderViewsCount()));
        // Bob's row shows his 100 and not alice's 75, so the list is filtered by the signed-in
        // user.
        assertTrue(his, his.contains("Safety Quiz") && his.contains("100") && !his.contains("75"));
    }

    @Test
    public void studyStatisticsShowTheUsersSummaryAndCredits() throws Exception {
        BackendServer.get().collection("scores").add(com.google.gson.JsonParser.parseString("{\"id\":\"9904\",\"userId\":\"1001\","
                + "\"source\":\"Data basics\",\"value\":\"4\",\"handleType\":1,\"date\":1780000000000,\"scoreType\":\"Elective\"}")); // in 2026
        openMe();
        StudyStatisticalActivity stats = tapItem("Study statistics", StudyStatisticalActivity.class);
        // Waits for the name, then reads the other fields once, since they are filled from the
        // loaded statistics.
        assertTrue(waitFor(() -> "Alice Chen".equals(StudyStatisticalActivity.getNameText(stats).getText().toString())));
        assertEquals("2", StudyStatisticalActivity.getCourseCountText(stats).getText().toString());
        assertEquals("Studied 3 days, 45 minutes in all", StudyStatisticalActivity.getLeanTimeText(stats).getText().toString());
        // The 9 credits over all years include the 4 just added, and Required：2 is the first
        // credit type shown.
        assertEquals("9", StudyStatisticalActivity.getCreditsCountText(stats).getText().toString());
        assertEquals("Required：2", StudyStatisticalActivity.getCreditsFirstText(stats).getText().toString());
        assertEquals("30", StudyStatisticalActivity.getMyScoreText(stats).getText().toString());
        assertEquals("Lv.1", StudyStatisticalActivity.getLevelText(stats).getText().toString()); // as her points show
        assertEquals("0%", StudyStatisticalActivity.getPercentText(stats).getText().toString()); // bob has more points
        // the years of her credits, each with its own totals
        tap(scrolledTo(stats.chooseText));
        android.view.ViewGroup years = stats.yearPickerView.findViewById(R.id.mLayoutContainer);
        // The picker's rows are All years at index 0, Year 2025 at 1 and Year 2026 at 2.
        assertEquals("All years\nYear 2025\nYear 2026\n", texts(years));
        // Child 2 picks Year 2026, so only the 4-credit Elective record added above remains.
        tap(scrolledTo(years.getChildAt(2)));
        assertTrue(waitFor(() -> "4".equals(StudyStatisticalActivity.getCreditsCountText(stats).getText().toString())));
        assertEquals("Elective：4", StudyStatisticalActivity.getCreditsFirstText(stats).getText().toString());
        assertEquals("1", StudyStatisticalActivity.getCourseCountText(stats).getText().toString()); // her 2026 study records
        assertEquals("0", StudyStatisticalActivity.getMyScoreText(stats).getText().toString()); // her points are of 2025
    }

    @Test
    public void creditsListTheScoreDetailsTheirTotalAndTheirRules() throws Exception {
        openMe();
        // Stored before the statistics open, and the rules screen shows this text unchanged.
        ModulePrefs.putString("V4M142", "One credit per finished course");
        StudyStatisticalActivity stats = tapItem("Study statistics", StudyStatisticalActivity.class);
        tap(scrolledTo(stats.creditsLayout));
        MyCreditsActivity credits = next(stats, MyCreditsActivity.class);
        // Both score details load asynchronously, so the test waits for the adapter to hold two
        // rows.
        assertTrue(waitFor(() -> MyCreditsActivity.getScoreAdapter(credits).getCount() == 2));
        assertEquals("Safety Quiz", MyCreditsActivity.getScoreList(credits).get(0).source);
        assertEquals("Sales basics", MyCreditsActivity.getScoreList(credits).get(1).source);
        assertEquals("All years", credits.yearSelectView.getText().toString()); // no year picked in the statistics
        tap(credits.yearSelectView);
        android.view.ViewGroup years = credits.yearPickerView.findViewById(R.id.mLayoutContainer);
        // Only the first year row is read, and it is All years.
        assertEquals("All years\n", texts(years.getChildAt(0)));
        // The year popup is closed before the type filter is used.
        credits.yearPopup.dismiss();
        assertEquals(3, MyCreditsActivity.getScoreTypeItems(credits).size()); // All types, Required, Elective
        tap(credits.filterTypeView);
        // Row 1 of the type list is Required (row 0 is All types).
        tapRow(credits.filterTypeList, 1);
        assertEquals("Required", credits.filterTypeView.getText().toString());
        assertEquals(View.GONE, credits.filterTypeLayout.getVisibility());
        // Filtering to Required reloads the list down to the one Safety Quiz detail.
        assertTrue(waitFor(() -> MyCreditsActivity.getScoreList(credits).size() == 1));
        assertEquals("Safety Quiz", MyCreditsActivity.getScoreList(credits).get(0).source);
        tap(credits.descView);
        MyCreditsDescActivity rules = next(credits, MyCreditsDescActivity.class);
        assertEquals("One credit per finished course", rules.textView.getText().toString());
    }

    @Test
    public void aCollectedCourseIsListedInMyCollections() throws Exception {
        Answer collect = new Answer();
        // Collects course 203 before the screen opens, so it is part of the first load.
        ApiClient.addFavorite("203", "1", collect);
        assertTrue(waitFor(collect::done));
        // Stored before openMine so My Collections opens with its tabs set.
        ModulePrefs.putString("V4M072", "A");
        openMine("C", "");
        MyCollectionActivity collections = clickMenu(0, MyCollectionActivity.class);
        CourseCollectionFragment courses = (CourseCollectionFragment) collections.fragments.get(0);
        // The new collection is expected as the last row, so the wait checks the last item's
        // course id against 203.
        assertTrue(waitFor(() -> courses.adapter != null && courses.adapter.getCount() > 0
                && courses.adapter.getItem(courses.adapter.getCount() - 1).getCourseId() == 203));
    }

    @Test
    public void myCommentsListTheServersComments() throws Exception {
        Answer reply = new Answer(); // her reply to her comment on a course, as the course's page sends it
        // Posted as a reply to her earlier comment, so the reply row shows both texts.
        ApiClient.postComment("1", "202", "Glad it is clear.", "2021", null, reply);
        assertTrue(waitFor(reply::done));
        ModulePrefs.putString("V4M076", "ABC");
        openMine("D", "");
        MyCommentActivity comments = clickMenu(0, MyCommentActivity.class);
        MyCommentFragment first = (MyCommentFragment) comments.fragments.get(0);
        // Waits until any comments load, then checks the exact count of 2: the new reply and the
        // comment it answers.
        assertTrue(waitFor(() -> MyCommentFragment.getComments(first).size() > 0));
        // the caller's own comments on courses, each under its course
        assertEquals(2, MyCommentFragment.getComments(first).size());
        View row = row(MyCommentFragment.getListView(first), MyCommentFragment.getListView(first).getHeaderViewsCount());
        // The texts use the full-width colon "：" after Me, and a reply quotes its parent after
        // //@Me：.
        assertTrue(texts(row), texts(row).contains("Me：Glad it is clear. //@Me：Short and clear, thanks.\nCourse: Selling Basics\n"));
        row = row(MyCommentFragment.getListView(first), MyCommentFragment.getListView(first).getHeaderViewsCount() + 1);
        assertTrue(texts(row), texts(row).contains("Short and clear, thanks.\nCourse: Selling Basics\n"));
        // the Posts and Q&A tabs: the caller's comment on a circle post, under its post
        tap(comments.tabSelector.tabViews.get(1));
        app.collection.ui.MyCommentsFragment posts = (app.collection.ui.MyCommentsFragment) comments.fragments.get(1);
        assertTrue(waitFor(() -> posts.comments.size() == 1));
        View post = row(posts.listView, posts.listView.getHeaderViewsCount());
        assertTrue(texts(post), texts(post).contains("The welcome lunch was great.\nTopic: Tips for new colleagues\n"));
        tap(comments.tabSelector.tabViews.get(2));
        // Tab 2 is a CommentListFragment, and its row names the question instead of a topic.
        app.collection.ui.CommentListFragment answers = (app.collection.ui.CommentListFragment) comments.fragments.get(2);
        assertTrue(waitFor(() -> answers.comments.size() == 1));
        View answer = row(answers.listView, answers.listView.getHeaderViewsCount());
        assertTrue(texts(answer), texts(answer).contains("The welcome lunch was great.\nQuestion: Tips for new colleagues\n"));
    }

    @Test
    public void myCommentsListACommentOnOnesOwnAnswerUnderIt() throws Exception {
        // Seeds a comment on the user's own answer through the QuestionJobsTest helper.
        com.sylefen.saas_reconfiguration.modules.circle.QuestionJobsTest.commentOnOwnAnswer();
        ModulePrefs.putString("V4M076", "ABC");
        openMine("D", "");
        MyCommentActivity comments = clickMenu(0, MyCommentActivity.class);
        tap(comments.tabSelector.tabViews.get(1));
        app.collection.ui.MyCommentsFragment posts = (app.collection.ui.MyCommentsFragment) comments.fragments.get(1);
        // Two comments on the posts tab: the seeded one and the one just added.
        assertTrue(waitFor(() -> posts.comments.size() == 2));
        View post = row(posts.listView, 1 + posts.listView.getHeaderViewsCount());
        // The second row shows the comment above the answer it replies to, prefixed Re:.
        assertTrue(texts(post), texts(post).contains("Ask for the big screen too.\nRe: Room 3 can be booked at the front desk too.\n"));
    }
}
