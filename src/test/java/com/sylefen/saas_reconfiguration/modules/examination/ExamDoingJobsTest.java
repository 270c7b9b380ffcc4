/*
 * Drives the exam-taking screen against the stub server's papers. It answers each question type,
 * moves with next and previous, runs the countdown and submits, then reads the score from the
 * result screen's intent. Static helpers build the launch intent, wait for the paper to load into
 * a single page item, tap options, and click the newest ConfirmDialog's sure button. Other exam
 * tests reuse these helpers, such as passSafetyQuiz. Answers cached on the device for papers 301
 * and 303 are deleted before each test. Otherwise the screen would restore answers from an earlier
 * run and change what is scored.
 */
package com.sylefen.saas_reconfiguration.modules.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamResultVo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.audio.ExamPageItemHelper;
import app.ui.util.LocalDbHelper;

/** Taking an exam: each question type, moving between them, the countdown, submitting and the score. */
public class ExamDoingJobsTest extends ExamTestBase {

    /** Answers kept on the device from an earlier attempt are restored by the screen: start afresh. */
    @Before
    public void forgetCachedAnswers() {
        // Clears the cache for both papers before every test, so test order cannot matter.
        LocalDbHelper.deleteExamCache(301L);
        LocalDbHelper.deleteExamCache(303L);
    }

    /** Opened as TaskAndClassDetailActivity opens it for a library exam (fromWhere 9). */
    public static Intent examIntent(long examId, int examType, int duration) {
        // The bean carries a 100-point total, a 60-point pass mark and the time limit in seconds.
        // The countdown test passes 3 and reaches zero after 4 seconds of idling.
        ExamActivityBean bean = new ExamActivityBean();
        bean.setId(examId);
        bean.setName("Safety Quiz");
        bean.setTotalScore(100);
        bean.setPassScore(60);
        bean.setTotalTime(duration);
        bean.setAllowShowResult(1);
        // The intent carries the paper id, exam type, duration, title and bean, plus the flag to
        // submit on expiry that the time-up test relies on.
        return new Intent(RuntimeEnvironment.getApplication(), ExamDoingActivity.class)
                .putExtra("_id", examId).putExtra("_type", 1).putExtra("examType", examType)
                .putExtra("duration", duration).putExtra("examTitle", bean.getName()).putExtra("fromWhere", 9)
                .putExtra("ExamActivityBean", bean).putExtra("submitAfterExpire", 1).putExtra("labId", 0L);
    }

    /**
     * Builds and sets up the screen, then waits until the paper reports the expected question
     * count and one page item exists to answer.
     */
    public static ExamDoingActivity start(Intent intent, int questions) throws Exception {
        ExamDoingActivity exam = Robolectric.buildActivity(ExamDoingActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> exam.questionCount == questions && exam.examHelper.getItems().size() == 1));
        return exam;
    }

    public static ExamPageItemHelper item(ExamDoingActivity exam) {
        // The screen shows one question at a time through a single page item, so index 0 is always
        // the current question.
        return exam.examHelper.getItems().get(0);
    }

    /**
     * Each option is scrolled into view before tapping, because a tap on an off-screen view would
     * not register as a user's would.
     */
    public static void choose(ExamDoingActivity exam, int... options) {
        for (int option : options) {
            tap(scrolledTo(item(exam).mOptionsHelper.optionViews.get(option)));
        }
    }

    /**
     * Walks shown dialogs from newest to oldest, so the ConfirmDialog returned is the most recent;
     * null when none is shown.
     */
    public static Dialog latestConfirm() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof app.dialog.ConfirmDialog) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * The dialog shows either a big or a small sure button. The visible big one is tapped,
     * otherwise the small one.
     */
    public static void clickSure(Dialog dialog) {
        View big = dialog.findViewById(R.id.mTvSureBig);
        tap(big.getVisibility() == View.VISIBLE ? big : dialog.findViewById(R.id.mTvSureSmall));
    }

    /** Answers a paper's four questions as a user does (a choice, choices, a choice, a blank) and submits it. */
    public static void answerAndSubmit(ExamDoingActivity exam, int first, int[] second, int third, String blank) {
        choose(exam, first);
        tap(exam.nextButton);
        choose(exam, second);
        tap(exam.nextButton);
        choose(exam, third);
        tap(exam.nextButton);
        item(exam).mEditTexts.get(0).setText(blank);
        tap(exam.nextButton);
        clickSure(latestConfirm());
    }

    /** From the Safety Quiz's start screen (a task's, an activity's, a live's or a class's): started by its button, the key's answers handed in. */
    public static ExamResultActivity passSafetyQuiz(com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity start) throws Exception {
        // The start screen's bean is filled only once the paper loads, so the title and button are
        // checked after that.
        assertTrue(waitFor(() -> start.examActivityBean != null));
        assertEquals("Safety Quiz", start.titleText.getText().toString());
        tap(start.startButton);
        ExamDoingActivity doing = next(start, ExamDoingActivity.class);
        assertTrue(waitFor(() -> doing.questionCount == 4 && doing.examHelper.getItems().size() == 1));
        // These answers, option 0, options 0 and 1, option 1 and "officer", are the ones the
        // full-score test below shows to be correct.
        answerAndSubmit(doing, 0, new int[]{0, 1}, 1, "officer");
        return next(doing, ExamResultActivity.class);
    }

    static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.mTvContent)).getText().toString();
    }

    @Test
    public void answersEveryTypeSubmitsAndPasses() throws Exception {
        // Paper 301, type 2, with a 1800-second limit and four questions: single choice, multiple
        // choice with an image, choice with audio, and a blank.
        ExamDoingActivity exam = start(examIntent(301, 2, 1800), 4);
        choose(exam, 0);
        tap(exam.nextButton);
        assertEquals(View.VISIBLE, item(exam).mIvImage.getVisibility());
        tap(scrolledTo(item(exam).mIvImage));
        // Tapping the question's image opens the picture viewer.
        assertEquals(PictureViewerActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
        choose(exam, 0, 1);
        tap(exam.nextButton);
        assertEquals(View.VISIBLE, item(exam).mLayoutVoice.getVisibility());
        // The audio length shows as " / 01:05", 65 seconds, the same length the audio test
        // registers.
        assertEquals(" / 01:05", item(exam).mTvDuration.getText().toString());
        choose(exam, 1);
        tap(exam.nextButton);
        // The progress reads "4 / 4" once the last question is shown.
        assertEquals("4 / 4", exam.progressText.getText().toString());
        item(exam).mEditTexts.get(0).setText("officer");
        tap(exam.nextButton);
        Dialog confirm = latestConfirm();
        // All questions answered, so the confirm shows the plain submit text rather than the
        // unanswered warning.
        assertEquals(exam.getString(R.string.exam_doing_activity_005), dialogText(confirm));
        clickSure(confirm);
        assertTrue(waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null));
        Intent result = shadowOf(exam).getNextStartedActivity();
        assertEquals(ExamResultActivity.class.getName(), result.getComponent().getClassName());
        // All four answers are right, so the score is the full 100 points.
        assertEquals(100, result.getIntExtra("userScore", -1));

        ExamResultActivity page = Robolectric.buildActivity(ExamResultActivity.class, result).setup().get();
        assertEquals("100 points", page.scoreText.getText().toString());
        // 100 is above the 60-point pass mark, so the passed text shows.
        assertEquals(page.getString(R.string.exam_result_activity_004), page.passText.getText().toString());
    }

    @Test
    public void sevenOfTenBlanksRightScoresSevenOfTen() throws Exception {
        // A single blank-filling question whose content holds ten blank markers, so the page gives
        // ten edit texts. It is worth 10 points.
        String question = "{\"id\": \"3081\", \"examResultId\": 3089, \"currentTime\": 1765500000000, \"examQuestionVo\": {\"id\": 3081,"
                + " \"content\": \"Letters: $spaces$$spaces$$spaces$$spaces$$spaces$$spaces$$spaces$$spaces$$spaces$$spaces$\","
                + " \"questionTypeId\": 6, \"quesType\": \"1\", \"score\": 10, \"refrence\": \"a@sc$ho@b@sc$ho@c@sc$ho@d@sc$ho@e@sc$ho@f@sc$ho@g@sc$ho@h@sc$ho@i@sc$ho@j\"}}";
        // The paper goes into the stub's "exams" collection, and the question goes separately into
        // "examquestions", tied by examId and activityId.
        stubserver.BackendServer.get().collection("exams").add(com.google.gson.JsonParser.parseString(
                "{\"id\": \"308\", \"examId\": \"308\", \"name\": \"Letters\", \"type\": 2, \"totalScore\": 10, \"questions\": [" + question + "]}"));
        com.google.gson.JsonObject copy = com.google.gson.JsonParser.parseString(question).getAsJsonObject();
        copy.addProperty("examId", "308");
        copy.addProperty("activityId", "308");
        stubserver.BackendServer.get().collection("examquestions").add(copy);
        Intent intent = examIntent(308, 2, 1800);
        ((ExamActivityBean) intent.getSerializableExtra("ExamActivityBean")).setTotalScore(10);
        ExamDoingActivity exam = start(intent, 1);
        // One letter per blank. Per the test's name and the asserted score, the first seven
        // letters are right and the last three wrong, so 7 of 10 blanks earn 7 points.
        String typed = "abcdefgxyz";
        for (int i = 0; i < typed.length(); i++) {
            item(exam).mEditTexts.get(i).setText(typed.substring(i, i + 1));
        }
        tap(exam.nextButton);
        clickSure(latestConfirm());
        assertTrue(waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null));
        assertEquals(7, shadowOf(exam).getNextStartedActivity().getIntExtra("userScore", -1));
    }

    @Test
    public void theAudioOfAQuestionPlaysAndPauses() throws Exception {
        ExamDoingActivity exam = start(examIntent(301, 2, 1800), 4);
        choose(exam, 0);
        tap(exam.nextButton);
        choose(exam, 0, 1);
        tap(exam.nextButton);
        ExamPageItemHelper audio = item(exam);
        // ShadowMediaPlayer must have media info registered for the question's audio URL, here 65
        // 000 ms, before the player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAudioUrl()), new ShadowMediaPlayer.MediaInfo(65000, 0));
        tap(audio.mIvPlay);
        // Idling the main looper runs the queued prepare and start, so the player reports playing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(audio.getAudioPlayer().isPlaying());
        tap(audio.mIvPlay);
        assertTrue(!audio.getAudioPlayer().isPlaying());
    }

    @Test
    public void aWrongAnswerScoresBelowThePassMark() throws Exception {
        ExamDoingActivity exam = start(examIntent(301, 2, 1800), 4);
        // Picks option 1 on the first question, then jumps straight to the last question and
        // submits without the confirm dialog.
        choose(exam, 1);
        exam.currentIndex = 3;
        exam.refreshData();
        exam.submitExam();
        assertTrue(waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null));
        Intent result = shadowOf(exam).getNextStartedActivity();
        // The submitted answers earn 0 points, below the 60-point pass mark, so the failed text
        // shows.
        assertEquals(0, result.getIntExtra("userScore", -1));
        ExamResultActivity page = Robolectric.buildActivity(ExamResultActivity.class, result).setup().get();
        assertEquals(page.getString(R.string.exam_result_activity_005), page.passText.getText().toString());
        // the analysis marks the user's own answers
        tap(page.analysisButton);
        com.sylefen.saas_reconfiguration.modules.examination.activity.ExamAnalysisActivity analysis =
                next(page, com.sylefen.saas_reconfiguration.modules.examination.activity.ExamAnalysisActivity.class);
        assertTrue(waitFor(() -> analysis.listView.getAdapter() != null && analysis.listView.getAdapter().getCount() == 4));
        // The first analysis row shows the marked result for the user's own answer.
        assertEquals(analysis.getString(R.string.exam_analysis_activity_005),
                ((TextView) row(analysis.listView, analysis.listView.getHeaderViewsCount()).findViewById(R.id.mTvResult)).getText().toString());
    }

    @Test
    public void unansweredQuestionsAreWarnedAboutBeforeSubmitting() throws Exception {
        ExamDoingActivity exam = start(examIntent(301, 2, 1800), 4);
        // On the first question, previous only shows a toast and does not move.
        tap(exam.previousButton);
        assertEquals(exam.getString(R.string.exam_doing_activity_001), lastToast());
        // Four taps of next with nothing answered reach the end and open the warning about
        // unanswered questions.
        for (int i = 0; i < 4; i++) {
            tap(exam.nextButton);
        }
        Dialog warning = latestConfirm();
        assertEquals(exam.getString(R.string.exam_doing_activity_003), dialogText(warning));
        clickSure(warning);
        // Accepting the warning opens the answer sheet instead of submitting, so no result screen
        // starts.
        assertTrue(exam.answerSheetDialog != null);
        assertEquals(null, shadowOf(exam).peekNextStartedActivity());
    }

    @Test
    public void aMultipleChoiceNeedsMoreThanOneAnswer() throws Exception {
        ExamDoingActivity exam = start(examIntent(301, 2, 1800), 4);
        // Skips to question index 1, the multiple choice, where a single chosen option must be
        // refused.
        tap(exam.nextButton);
        choose(exam, 0);
        tap(exam.nextButton);
        assertEquals(exam.getString(R.string.exam_page_item_helper_012), lastToast());
        // The refusal keeps the screen on index 1.
        assertEquals(1, exam.currentIndex);
    }

    @Test
    public void whenTimeIsUpTheAnswersAreSubmitted() throws Exception {
        // A 3-second limit. Idling 4 seconds passes it, the timer shows "00:00" and the time-up
        // confirm appears.
        ExamDoingActivity exam = start(examIntent(301, 2, 3), 4);
        choose(exam, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog timeUp = latestConfirm();
        assertEquals(exam.getString(R.string.exam_doing_activity_018), dialogText(timeUp));
        assertEquals("00:00", exam.timeText.getText().toString());
        clickSure(timeUp);
        assertTrue(waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null));
        assertEquals(ExamResultActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goingBackShowsTheAnswerAlreadyGiven() throws Exception {
        ExamDoingActivity exam = start(examIntent(301, 2, 1800), 4);
        choose(exam, 0);
        tap(exam.nextButton);
        tap(exam.previousButton);
        assertEquals(0, exam.currentIndex);
        // The first question's stored answer still holds the id of option 0 after moving away and
        // back.
        assertTrue(item(exam).getSubmitBean().getUserAnswer().contains(30111L));
    }

    @Test
    public void aPaperWithoutQuestionsClosesTheScreen() throws Exception {
        // Paper 999 has no questions on the stub server, so the screen shows a toast and closes
        // itself.
        ExamDoingActivity exam = Robolectric.buildActivity(ExamDoingActivity.class, examIntent(999, 2, 1800)).setup().get();
        assertTrue(waitFor(exam::isFinishing));
        assertEquals(exam.getString(R.string.exam_doing_activity_012), lastToast());
    }
}
