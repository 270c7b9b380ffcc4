/*
 * Drives the exam library screens end to end under Robolectric against the test backend. It covers
 * listing the practice papers, filtering by classify tab, searching, and opening a paper's start
 * page. One test takes a paper and then reopens the library to see it shown as taken. openLab and
 * labRow are static helpers that ExamResultJobsTest also calls, so their assumptions bind both
 * classes: a type 2 lab holding exactly two papers, and row indexes offset by the list headers.
 * Tests that go offline point ApiUrls at a closed local port and always restore the inherited
 * backend in a finally block, so a failed assertion cannot leave later tests offline.
 */
package com.sylefen.saas_reconfiguration.modules.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabSearchActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.LoadingDialog;
import app.http.callbacks.ApiUrls;
import app.ui.util.LocalDbHelper;
import app.ui.util.TimeUtils;

/** Exam lab: list, search and open exams. */
public class ExamLabJobsTest extends ExamTestBase {

    /**
     * Runs before every test so that each one starts with no locally cached exam 301, whatever
     * order the tests run in or whatever an earlier run stored.
     */
    @Before
    public void forgetCachedAnswers() {
        LocalDbHelper.deleteExamCache(301L);
    }

    /**
     * Builds the lab directly with extra type 2 rather than going through home. It returns only
     * once the list holds two papers and the classify tabs are non-null, because callers index
     * rows 0 and 1 and the classify tabs without checking again.
     */
    static ExamLabActivity openLab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamLabActivity.class).putExtra("type", 2);
        // setup() takes the activity through create, start and resume, so the list and classify
        // requests are already issued when waitFor starts polling.
        ExamLabActivity lab = Robolectric.buildActivity(ExamLabActivity.class, intent).setup().get();
        // the practice papers only: not the survey (type 3) nor the evaluation paper (type 6)
        assertTrue(waitFor(() -> lab.mList.size() == 2 && lab.classifyVos != null));
        return lab;
    }

    /**
     * row() takes an adapter position with headers counted, so the header count is added to the
     * index; with one header, index 0 becomes position 1.
     */
    static View labRow(ExamLabActivity lab, int index) throws Exception {
        return row(lab.mListView, lab.mListView.getHeaderViewsCount() + index);
    }

    @Test
    public void aLibraryPaperIsStartedTakenAndThenShownAsTaken() throws Exception {
        // Reaches the lab through home's "Practice" shortcut, and the next line checks that this
        // path also opens it as type 2.
        ExamLabActivity lab = fromShortcut("Practice", ExamLabActivity.class);
        assertEquals(2, lab.type);
        assertTrue(waitFor(() -> lab.mList.size() == 2));
        View first = labRow(lab, 0);
        // Before the attempt the first row's state label is exam_lab_adapter_004; after submitting
        // and reopening, the same row must read exam_lab_adapter_002.
        assertEquals(lab.getString(R.string.exam_lab_adapter_004), ((TextView) first.findViewById(R.id.mTvState)).getText().toString());
        tap(first);
        TaskAndClassDetailActivity start = next(lab, TaskAndClassDetailActivity.class);
        // Expects fromWhere 10, the same value the lab puts on the intent when a joined paper
        // opens its result directly.
        assertEquals(10, start.fromWhere);
        assertTrue(waitFor(() -> start.examActivityBean != null));
        assertEquals("Safety Quiz", start.titleText.getText().toString());
        assertEquals(start.getString(R.string.task_and_class_detail_activity_007), start.startButton.getText().toString());
        // The time limit reaches the start page as "30min" and is formatted into
        // task_and_class_detail_activity_011.
        assertEquals(start.getString(R.string.task_and_class_detail_activity_011, "30min"), start.timeText.getText().toString());
        tap(start.startButton);
        ExamDoingActivity exam = next(start, ExamDoingActivity.class);
        // The paper has four questions but only one page item is built, so the questions are
        // answered one page at a time and each answer is followed by a tap on Next.
        assertTrue(waitFor(() -> exam.questionCount == 4 && exam.examHelper.getItems().size() == 1));
        // while answering the answer stays hidden; "Show answer" shows the right one
        assertFalse(ExamDoingJobsTest.item(exam).mTvAnswer.isShown());
        tap(exam.showAnswerButton);
        assertTrue(ExamDoingJobsTest.item(exam).mTvAnswer.isShown());
        assertEquals(exam.getString(R.string.exam_page_item_helper_008) + "A", ExamDoingJobsTest.item(exam).mTvAnswer.getText().toString());
        assertEquals(exam.getString(R.string.exam_doing_activity_014), exam.showAnswerButton.getText().toString());
        tap(exam.showAnswerButton);
        // Chooses option 0, then options 0 and 1, then option 1, then fills "officer" into the
        // blank; the expected 100 points shows that all four match the server's key.
        ExamDoingJobsTest.choose(exam, 0);
        tap(exam.nextButton);
        ExamDoingJobsTest.choose(exam, 0, 1);
        tap(exam.nextButton);
        ExamDoingJobsTest.choose(exam, 1);
        tap(exam.nextButton);
        ExamDoingJobsTest.item(exam).mEditTexts.get(0).setText("officer");
        // Waiting over a second makes the elapsed time sent with the submission non-zero, which is
        // what the time check at the end relies on.
        Thread.sleep(1100); // the time a user takes
        tap(exam.nextButton);
        // The final Next only opens a confirmation; clickSure accepts it and the submit goes out.
        ExamDoingJobsTest.clickSure(ExamDoingJobsTest.latestConfirm());
        ExamResultActivity result = next(exam, ExamResultActivity.class);
        assertEquals("100 points", result.scoreText.getText().toString());

        // A fresh lab reloads the list from the server, so the taken state comes from the
        // submission rather than from the old screen.
        ExamLabActivity again = openLab();
        assertEquals(again.getString(R.string.exam_lab_adapter_002),
                ((TextView) labRow(again, 0).findViewById(R.id.mTvState)).getText().toString());
        // its result in the library tells the time used, as the app sent it
        tap(labRow(again, 0));
        ExamResultActivity kept = next(again, ExamResultActivity.class);
        assertTrue(waitFor(() -> kept.examResult != null));
        // Compares the time text against the text for zero seconds; equal text would mean the
        // duration was never recorded.
        assertNotEquals(kept.getString(R.string.exam_result_activity_006, TimeUtils.formatMinutesSeconds(kept, 0)), kept.timeText.getText().toString());
    }

    @Test
    public void aPaperWhosePageDidNotLoadIsNotStarted() throws Exception {
        ExamLabActivity lab = openLab();
        // Binds a free ephemeral port and closes it straight away, which leaves a local address
        // where connections are refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        // Only the start page's load runs against the closed port; the finally block restores the
        // backend before the start button is tapped.
        ApiUrls.useBackend("http://127.0.0.1:" + port); // offline while the start page loads
        TaskAndClassDetailActivity start;
        try {
            tap(labRow(lab, 0));
            start = next(lab, TaskAndClassDetailActivity.class);
            String loading = lab.getString(R.string.scho_loading);
            // Waits until the latest dialog is a LoadingDialog whose message has moved on from the
            // plain scho_loading text, meaning the load attempt has ended.
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                    && !loading.equals(((LoadingDialog) ShadowDialog.getLatestDialog()).message)));
        } finally {
            ApiUrls.useBackend(backend);
        }
        // back online, she taps start: the page asks her to try again and stays
        tap(start.startButton);
        String tryAgain = start.getString(R.string.task_and_class_detail_activity_021);
        assertTrue(waitFor(() -> tryAgain.equals(lastToast())));
        assertFalse(start.isFinishing());
    }

    @Test
    public void aClassifyTabListsOnlyItsExams() throws Exception {
        ExamLabActivity lab = openLab();
        // Tab 2 is "Drills": selecting it narrows the list to its one paper, and going back to tab
        // 0 restores both papers.
        assertEquals("Drills", lab.classifyVos.get(2).getName());
        tap(lab.mTypeView.container.getChildAt(2));
        assertTrue(waitFor(() -> lab.mList.size() == 1));
        assertEquals("Fire Drill Review", lab.mList.get(0).getName());
        tap(lab.mTypeView.container.getChildAt(0));
        assertTrue(waitFor(() -> lab.mList.size() == 2));
    }

    @Test
    public void theSurveyLabListsSurveys() throws Exception {
        // A type 3 lab lists the surveys; it is built directly rather than through a shortcut.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamLabActivity.class).putExtra("type", 3);
        ExamLabActivity lab = Robolectric.buildActivity(ExamLabActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> lab.mList.size() == 2));
        assertEquals("Canteen Survey", lab.mList.get(0).getName());
        assertEquals(1, lab.classifyVos.size()); // "All" only: no survey is filed under the exams' classifies
        // one a day, and her taking of it was last year: its start page, with today's attempt left
        tap(labRow(lab, 1));
        TaskAndClassDetailActivity start = next(lab, TaskAndClassDetailActivity.class);
        assertTrue(waitFor(() -> start.examActivityBean != null));
        // task_and_class_detail_activity_015 is formatted with 0 and 1 as the counts shown on the
        // start page.
        assertEquals(start.getString(R.string.task_and_class_detail_activity_015, 0, 1), start.timesText.getText().toString());
    }

    @Test
    public void anExamWithAnEssayWaitsForItsMarker() throws Exception {
        // The "Exams" shortcut opens a lab that holds a single paper.
        ExamLabActivity lab = fromShortcut("Exams", ExamLabActivity.class);
        assertTrue(waitFor(() -> lab.mList.size() == 1));
        tap(labRow(lab, 0));
        TaskAndClassDetailActivity start = next(lab, TaskAndClassDetailActivity.class);
        assertTrue(waitFor(() -> start.examActivityBean != null));
        // peopleNumberText is task_and_class_detail_activity_019 formatted with 1.
        assertEquals(start.getString(R.string.task_and_class_detail_activity_019, 1), start.peopleNumberText.getText().toString()); // bob
        tap(start.startButton);
        ExamDoingActivity exam = next(start, ExamDoingActivity.class);
        assertTrue(waitFor(() -> exam.questionCount == 2 && exam.examHelper.getItems().size() == 1));
        ExamDoingJobsTest.choose(exam, 0);
        tap(exam.nextButton);
        // The second question takes free text in mEdtContent; after submitting, the history row
        // must show mTvNoScore instead of a score.
        ExamDoingJobsTest.item(exam).mEdtContent.setText("I tell the compliance officer.");
        tap(exam.nextButton);
        ExamDoingJobsTest.clickSure(ExamDoingJobsTest.latestConfirm());
        ExamResultActivity result = next(exam, ExamResultActivity.class);
        tap(result.historyButton);
        ExamHistoryActivity history = next(result, ExamHistoryActivity.class);
        assertTrue(waitFor(() -> history.mList.size() == 1));
        assertTrue(row(history.mListView, history.mListView.getHeaderViewsCount()).findViewById(R.id.mTvNoScore).isShown());
    }

    @Test
    public void aJoinedExamOpensItsResult() throws Exception {
        ExamLabActivity lab = openLab();
        // A joined paper skips its start page. Only the started intent is inspected:
        // ExamResultActivity with id 302 and fromWhere 10, without launching it.
        tap(labRow(lab, 1));
        Intent next = shadowOf(lab).getNextStartedActivity();
        assertEquals(ExamResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(302L, next.getLongExtra("id", 0));
        assertEquals(10, next.getIntExtra("fromWhere", 0));
    }

    @Test
    public void searchFindsExamsByKeyword() throws Exception {
        ExamLabSearchActivity search = Robolectric.buildActivity(ExamLabSearchActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        // The lower-case keyword "drill" still finds "Fire Drill Review"; the search runs on the
        // IME search action and not on text change.
        search.mEdtKeyword.setText("drill");
        search.mEdtKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.mList.size() == 1));
        assertEquals("Fire Drill Review", search.mList.get(0).getName());
        // mTvSearchResultSize shows the match count as bare text.
        assertEquals("1", search.mTvSearchResultSize.getText().toString());
    }

    @Test
    public void anEmptyKeywordIsNotSearched() throws Exception {
        ExamLabSearchActivity search = Robolectric.buildActivity(ExamLabSearchActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        // A keyword of spaces only must not search.
        search.mEdtKeyword.setText("   ");
        search.mEdtKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling the main looper runs any posted work, so the assertions below would catch a
        // search that was queued rather than run at once.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, search.mList.size());
        // searchContent stays null, so the blank keyword was never recorded as the current search.
        assertEquals(null, search.searchContent);
    }
}
