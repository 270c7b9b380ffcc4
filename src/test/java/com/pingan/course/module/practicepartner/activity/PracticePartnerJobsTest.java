/*
 * Exercises the practice partner screens end to end against the local backend server, whose
 * collections the tests read and edit directly before a screen loads them. Covered are the mission
 * list and its guide, mission and robot cards, spoken answers, records, likes, the draw guide and
 * a scored drawing. Speech is a recorded phrase that hearSpokenPhrase feeds into ShadowAudioRecord
 * in real time. answerBySpeech then records, stops and plays it on whichever screen holds the
 * record view, so the mission practice, the single question and the robot practice share it. Timed
 * work such as typed-out text waits through waitInTime; other waits use waitFor, and every test
 * that installs an audio source clears it in finally.
 */
package com.pingan.course.module.practicepartner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn.tapRow;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;
import com.pingan.ComponentTestBase;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

/** Practice partner jobs, from the component's screens against the backend stand-in. */
public class PracticePartnerJobsTest extends ComponentTestBase {


    /**
     * As waitFor, but moves the main looper's clock on too, so timed posts (animations) run; about as fast as real time,
     * so that speech heard in real time is recognised within it on a busy machine too.
     */
    static boolean waitInTime(Callable<Boolean> condition) throws Exception {
        // Passes a 100 ms step and 200 tries to the base's waitInTime; each failed check also
        // sleeps 80 ms, which keeps the looper clock from running far ahead of real time.
        return waitInTime(Duration.ofMillis(100), 200, () -> {
            if (condition.call()) {
                return true;
            }
            Thread.sleep(80);
            return false;
        });
    }

    @Test
    public void missionListOpensTheMissionOrRobotCard() throws Exception {
        PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertTrue(waitFor(() -> list.getAdapter().getCount() >= 4)); // header + 2 missions + footer
        // the guide covers the list: the user swipes to its last page, whose button closes it
        ViewPager guide = activity.findViewById(R.id.guide_viewpager);
        // The guide is showing over the list when the screen opens, so it has to be closed before
        // any row can be tapped.
        assertTrue(guide.isShown());
        View done = null;
        // Pages are changed without smooth scrolling, from page 1 to the last; page 0 is already
        // current.
        for (int page = 1; page < guide.getAdapter().getCount(); page++) {
            guide.setCurrentItem(page, false);
        }
        // Of the pages the pager holds, the last one whose next button is visible wins, which on
        // the last page is the done button.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View button = guide.getChildAt(i).findViewById(R.id.goto_next_button);
            done = button.getVisibility() == View.VISIBLE ? button : done;
        }
        assertEquals(activity.getString(R.string.practice_guide_done), ((TextView) done).getText().toString());
        tap(done);
        assertEquals(View.GONE, guide.getVisibility());
        // Row 0 is the list header, so row 1 is the first mission; it opens the mission card with
        // the server's id 501.
        tapRow(list, 1);
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(MissionCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("501", card.getStringExtra("id"));
        // Row 2, the second mission, opens the robot card instead.
        tapRow(list, 2);
        assertEquals(RobotCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missionCardShowsTheQuestionBanksOfTheMission() throws Exception {
        Intent intent = new Intent().putExtra("id", "501").putExtra("name", "Greeting a customer");
        MissionCardActivity activity = Robolectric.buildActivity(MissionCardActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The one question bank loads first and its page view is inflated afterwards, so both are
        // waited for.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1));
        assertTrue(waitFor(() -> pager.findViewById(R.id.tv_title) != null));
        assertEquals("Opening words", ((TextView) pager.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void practiceAMissionRecognisesTheSpokenAnswerAndScoresIt() throws Exception {
        Intent next = greetingPractice();
        try {
            DialoguePracticeActivity practice = answerGreeting(next);
            // one of the two keywords said: half the score
            TextView score = practice.findViewById(R.id.last_result_score);
            // greetingPractice sets the keywords "forward" and "account manager"; the phrase
            // contains only the first, so 1 of 2 gives 50.
            assertTrue(waitInTime(() -> practice.getString(R.string.dialogue_practice_last_score, "50").equals(score.getText().toString())));
            // The spoken answer reached the server's questionrecords collection.
            assertTrue(stubserver.BackendServer.get().collection("questionrecords").toString().contains("go forward ten meters"));
        } finally {
            // Cleared even when an assertion fails, so later tests do not hear this phrase.
            ShadowAudioRecord.clearSource();
        }
    }

    /** The greeting mission's card, its practice button tapped: the practice screen's intent, with the microphone hearing the spoken phrase. */
    private static Intent greetingPractice() throws Exception {
        // The first practice question is edited in the server's memory before the card loads, so
        // the scoring keywords are known: two, separated by a semicolon.
        stubserver.BackendServer.get().collection("practicequestions").get(0).getAsJsonObject()
                .addProperty("answerKeywords", "forward;account manager");
        Intent intent = new Intent().putExtra("id", "501").putExtra("name", "Greeting a customer");
        MissionCardActivity card = Robolectric.buildActivity(MissionCardActivity.class, intent).setup().get();
        ViewPager pager = card.findViewById(R.id.viewpager);
        // The mission button exists only after the bank's page is inflated.
        assertTrue(waitFor(() -> pager.findViewById(R.id.mission_button) != null));
        tap(pager.findViewById(R.id.mission_button));
        // A one-element array lets the lambda store the started intent, since lambdas can capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(card).getNextStartedActivity()) != null));
        assertEquals(DialoguePracticeActivity.class.getName(), next[0].getComponent().getClassName());
        // Granted before the practice screen is built; the intent is returned unbuilt so each
        // caller builds the screen itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The source is installed before the screen exists, so recording reads the phrase from its
        // start.
        hearSpokenPhrase();
        return next[0];
    }

    /** Opens the practice screen and answers its question by speech once the question is typed out. */
    private static DialoguePracticeActivity answerGreeting(Intent next) throws Exception {
        DialoguePracticeActivity practice = Robolectric.buildActivity(DialoguePracticeActivity.class, next).setup().get();
        // the question is typed out (timed posts) before the record button takes clicks
        assertTrue(waitInTime(() -> practice.findViewById(R.id.record_btn) != null
                && practice.findViewById(R.id.record_btn).getTag() == Boolean.FALSE));
        // The decor view is passed so answerBySpeech can find the record views by id on this
        // screen.
        answerBySpeech(practice.getWindow().getDecorView(), practice.getPresenter().getAudioData());
        return practice;
    }

    /** The microphone hears a spoken phrase (16 kHz, from Debian's pocketsphinx-testdata), then quiet, in real time. */
    static void hearSpokenPhrase() throws Exception {
        // Samples are 16-bit little-endian; the one ShortBuffer is shared by every read, so each
        // read carries on where the last one stopped.
        java.nio.ShortBuffer voice = java.nio.ByteBuffer.wrap(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "/usr/share/pocketsphinx/test/data/goforward.raw"))).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                try {
                    // size / 16 ms paces the reads at 16 samples per millisecond: 1600 samples
                    // sleep 100 ms. An interrupt makes the read return 0 samples.
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    // After the phrase runs out, zeros follow, so the recogniser hears silence
                    // after the words.
                    data[offset + i] = voice.hasRemaining() ? voice.get() : 0;
                }
                // The full size is always reported, even once the phrase is over.
                return size;
            }
        });
    }

    /** On a screen with the record view: records the phrase into audio, stops when its words show, and commits them. */
    static void answerBySpeech(View screen, com.pingan.course.module.practicepartner.record.AudioData audio) throws Exception {
        // The first tap starts recording; the second, once the words show, stops it.
        tap(screen.findViewById(R.id.record_btn));
        TextView answer = screen.findViewById(R.id.answer_edittext);
        assertTrue(waitInTime(() -> answer.getText().toString().contains("go forward ten meters")));
        tap(screen.findViewById(R.id.record_btn));
        // the recording is kept as a WAV file for the upload
        java.io.File dir = new java.io.File(com.pingan.course.module.practicepartner.record.ZnSpeechSDK.getInstance().basePath);
        // Both the play button and audio data past a WAV header must exist before the duration can
        // be registered.
        assertTrue(waitInTime(() -> screen.findViewById(R.id.play_btn).getVisibility() == View.VISIBLE && wavs(dir) > 0));
        for (String wav : audio.getAudioPaths()) { // Robolectric's media reader knows a duration only when told: the WAV's, from its length
            // The 44-byte header is removed and the rest divided by 32, the bytes per millisecond
            // of 16 kHz 16-bit mono: 320044 bytes give 10000 ms.
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(wav, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf((new java.io.File(wav).length() - 44) / 32));
        }
        // Waits out the click lock between the stop tap and the play tap, or the play tap would be
        // ignored.
        Thread.sleep(com.pingan.common.core.viewclicklock.ViewClickLock.MIN_DELAY_TIME); // the app takes no faster taps
        tap(screen.findViewById(R.id.play_btn));
    }

    /** Bytes of the WAV files recorded under dir. */
    static long wavs(java.io.File dir) throws Exception {
        // Files.walk is lazy and holds directory handles, so try-with-resources closes it. Each
        // file counts its size minus the 44-byte header, so a header-only file adds 0.
        try (java.util.stream.Stream<java.nio.file.Path> s = java.nio.file.Files.walk(dir.toPath())) {
            return s.filter(p -> p.toString().endsWith(".wav")).mapToLong(p -> p.toFile().length() - 44).sum();
        } catch (java.io.UncheckedIOException | java.nio.file.NoSuchFileException e) {
            return 0;
        }
    }

    @Test
    public void missionCardOfAnUnknownMissionCloses() throws Exception {
        // The server has no mission 999, so the card finishes itself.
        Intent intent = new Intent().putExtra("id", "999");
        MissionCardActivity activity = Robolectric.buildActivity(MissionCardActivity.class, intent).setup().get();
        assertTrue(waitFor(activity::isFinishing));
    }

    @Test
    public void robotCardOfAnExerciseWithoutARobotCloses() throws Exception {
        Intent intent = new Intent().putExtra("id", "501"); // a question-bank exercise: the server has no robot for it
        RobotCardActivity card = Robolectric.buildActivity(RobotCardActivity.class, intent).setup().get();
        assertTrue(waitFor(card::isFinishing));
    }

    /** The practice list's more button, then a row of its menu: the screen that row opens. */
    static Intent fromMoreMenu(int row) throws Exception {
        // title_right opens moreDialog, and tapping the given row in it launches that row's
        // screen, whose intent is returned unbuilt.
        PracticeActivity list = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        tap(list.findViewById(R.id.title_right));
        tap(list.moreDialog.findViewById(row));
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void signedQuestionsOpenTheirAnswerDetail() throws Exception {
        signInComponent();
        SignQuestionActivity signed = Robolectric.buildActivity(SignQuestionActivity.class, fromMoreMenu(R.id.rl_sign_question)).setup().get();
        ListView list = signed.findViewById(R.id.listview);
        // Rows exist only after the signed questions load.
        assertTrue(waitFor(() -> list.findViewById(R.id.content) != null));
        assertEquals("Hello, who are you?", ((TextView) list.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Greeting a customer—Opening words", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        tap(list.findViewById(R.id.content));
        Intent detail = shadowOf(signed).getNextStartedActivity();
        assertEquals(QAnswerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 701 is the signed question's id in the server's data; the detail screen is built from
        // this intent.
        assertEquals("701", detail.getStringExtra("questionId"));

        QAnswerDetailActivity answer = Robolectric.buildActivity(QAnswerDetailActivity.class, detail).setup().get();
        TextView reference = answer.findViewById(R.id.tv_reference_answer);
        // The reference answer is loaded by the detail screen, so it is polled for.
        assertTrue(waitFor(() -> "I am your account manager.".equals(reference.getText().toString())));
        assertEquals("Hello, who are you?", ((TextView) answer.findViewById(R.id.tv_question_title)).getText().toString());

        // practising the question alone: the one spoken answer is scored and its result opens
        tap(answer.findViewById(R.id.practice_btn));
        // The practice button starts the dialogue practice for this one question.
        Intent single = shadowOf(answer).getNextStartedActivity();
        assertEquals(DialoguePracticeActivity.class.getName(), single.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        hearSpokenPhrase();
        try {
            DialoguePracticeActivity practice = Robolectric.buildActivity(DialoguePracticeActivity.class, single).setup().get();
            assertTrue(waitInTime(() -> practice.findViewById(R.id.record_btn) != null
                    && practice.findViewById(R.id.record_btn).getTag() == Boolean.FALSE));
            answerBySpeech(practice.getWindow().getDecorView(), practice.getPresenter().getAudioData());
            Intent[] result = new Intent[1];
            // After the one answer is played, the single-question practice goes straight to its
            // result screen.
            assertTrue(waitInTime(() -> (result[0] = shadowOf(practice).getNextStartedActivity()) != null));
            assertEquals(DialoguePracticeResultActivity.class.getName(), result[0].getComponent().getClassName());
            com.pingan.base.module.http.model.practice.QuesRecordItemEntity scored =
                    (com.pingan.base.module.http.model.practice.QuesRecordItemEntity) result[0].getSerializableExtra("record_item");
            assertEquals("go forward ten meters", scored.answer);
            // The delta of 0 makes the comparison exact.
            assertEquals(0, scored.scoreTotal, 0); // the answer says no keyword of the question
        } finally {
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void practiceRecordsOpenTheirResult() throws Exception {
        signInComponent();
        PracticeRecordActivity records = Robolectric.buildActivity(PracticeRecordActivity.class, fromMoreMenu(R.id.rl_record)).setup().get();
        ListView list = records.findViewById(R.id.listview);
        assertTrue(waitFor(() -> list.getAdapter().getCount() > 2));
        int row = 0;
        // Searches mRecordList for the Opening words bank; if none matches, get runs past the end
        // and throws, failing the test.
        while (!"Opening words".equals(records.mRecordList.get(row).quesBankName)) {
            row++;
        }
        tapRow(list, row + 1); // row 0 of the list is its refresh header
        Intent result = shadowOf(records).getNextStartedActivity();
        assertEquals(PracticeResultActivity.class.getName(), result.getComponent().getClassName());
        // 801 and 601 are the record and bank ids the server holds for that practice.
        assertEquals("801", result.getStringExtra("study_record_id"));
        assertEquals("601", result.getStringExtra("question_bank_id"));
    }

    /** The user swipes the list up until its last row (the load-more footer) shows. */
    static void scrollToEnd(ListView list) {
        // At most 20 half-screen scrolls. The looper is idled 50 ms after each so scroll handling
        // and load-more posts run, and scrolling stops once the last position reaches the footer.
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getAdapter().getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void aFailedLoadOfMoreRecordsKeepsTheListAndLoadsThatPageAgain() throws Exception {
        signInComponent();
        // alice has twelve records: a full first page of ten, then two more
        com.google.gson.JsonArray stored = stubserver.BackendServer.get().collection("records");
        com.google.gson.JsonObject first = null;
        // Picks record 801 from the server's records; if it is absent, first stays null and
        // deepCopy below throws.
        for (com.google.gson.JsonElement r : stored) {
            if (r.getAsJsonObject().has("studyRecordId") && "801".equals(r.getAsJsonObject().get("studyRecordId").getAsString())) {
                first = r.getAsJsonObject();
            }
        }
        // Eleven copies with ids 810 to 819 and 8110, all distinct from 801 and from each other.
        for (int i = 0; i < 11; i++) {
            com.google.gson.JsonObject copy = first.deepCopy();
            copy.addProperty("studyRecordId", "81" + i);
            copy.addProperty("quesBankRecordId", "81" + i);
            stored.add(copy);
        }
        PracticeRecordActivity records = Robolectric.buildActivity(PracticeRecordActivity.class).setup().get();
        ListView list = records.findViewById(R.id.listview);
        // Both the data and the adapter must show ten, the adapter's count also holding the header
        // and footer views.
        assertTrue(waitFor(() -> records.mRecordList.size() == 10
                && list.getAdapter().getCount() == 10 + list.getHeaderViewsCount() + list.getFooterViewsCount())); // and listed
        // the phone loses its network, and the user scrolls to the end of the list: the next page fails
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        // Port 0 picks a free loopback port, with a backlog of 50.
        try (java.net.ServerSocket offline = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
            // Every connection is accepted and closed at once, so each request fails fast, and
            // asked counts the attempts.
            Thread refuse = new Thread(() -> {
                while (!offline.isClosed()) {
                    try {
                        offline.accept().close();
                        asked.incrementAndGet();
                    } catch (java.io.IOException e) {
                        // Closing the socket makes accept throw, which ends this thread.
                        return;
                    }
                }
            });
            // A daemon thread cannot keep the JVM alive if the socket is never closed.
            refuse.setDaemon(true);
            refuse.start();
            // From here, all component requests go to the socket that closes them.
            com.pingan.common.core.http.core.HttpCore.setBaseUrl("http://127.0.0.1:" + offline.getLocalPort());
            scrollToEnd(list);
            // the failure is handled: the counter is back, or, where the footer laid out anew is still in view, the list has
            // already asked the page again (in the same idle); the page asked again is the failed one, not the one after it
            assertTrue(waitFor(() -> asked.get() > 1 || asked.get() > 0 && (records.mCurPage == 1 || !list.isShown())));
            // The message shows mCurPage on failure; the failed page must not have moved the
            // counter past page 2.
            assertTrue(String.valueOf(records.mCurPage), records.mCurPage <= 2);
        } finally {
            // Restored even on failure, so the rest of this test and later tests reach the server
            // again.
            com.pingan.common.core.http.core.HttpCore.setBaseUrl(backend);
        }
        // the records loaded stay listed
        assertTrue(list.isShown());
        assertEquals(View.GONE, records.mNoDataLayout.getVisibility());
        assertEquals(10, records.mRecordList.size());
        // back online, scrolling to the end again loads the page that failed
        scrollToEnd(list);
        // Ten loaded before plus the two of the retried page.
        assertTrue(waitFor(() -> records.mRecordList.size() == 12));
    }

    @Test
    public void robotCardAsksForItsResourceThenTheRobotPracticeIsAnsweredBySpeechAndScored() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("id", "502").putExtra("name", "Robot sales talk");
        org.robolectric.android.controller.ActivityController<RobotCardActivity> controller =
                Robolectric.buildActivity(RobotCardActivity.class, intent).setup();
        RobotCardActivity card = controller.get();
        assertTrue(waitFor(() -> "Mr. Wang".equals(card.text_name.getText().toString())));
        assertEquals("Buyer", card.txt_work.getText().toString());
        assertEquals(card.getString(R.string.robot_download_resource_btn), card.btn_robot_start.getText().toString());

        // with the resource on disk (as a finished download leaves it) the card offers the practice
        java.io.File zip = new java.io.File(com.pingan.course.module.practicepartner.activity.helper.RobotFileHelper
                .getNewFilePath(card, "502", "1765500000000", ".zip"));
        zip.getParentFile().mkdirs();
        zip.createNewFile();
        // Pausing and resuming runs the card's resume step again, after which the button offers
        // the practice.
        controller.pause().resume();
        assertTrue(waitFor(() -> card.getString(R.string.robot_start_practice).equals(card.btn_robot_start.getText().toString())));
        tap(card.btn_robot_start);
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(card).getNextStartedActivity()) != null));
        assertEquals(RobotPracticeActivity.class.getName(), next[0].getComponent().getClassName());
        // The robot's question bank id and name, as the server's robot data gives them, go on to
        // the practice screen.
        assertEquals("9501", next[0].getStringExtra("question_bank_id"));
        assertEquals("Mr. Wang", next[0].getStringExtra("key_robot_name"));

        // the robot practice: the customer's first line is typed out, then the learner's turn comes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RobotPracticeActivity practice = Robolectric.buildActivity(RobotPracticeActivity.class, next[0]).setup().get();
        RobotVideoFragment robot = practice.mRobotVideoFragment;
        boolean[] typed = new boolean[1];
        // The flag latches, since the typed line may be replaced once the record layout shows;
        // seeing it once is enough.
        assertTrue(waitInTime(() -> {
            typed[0] |= "Good morning. What brings you here?".equals(robot.mTypeWriterView.getText().toString());
            return typed[0] && robot.mRecordLayout.getVisibility() == View.VISIBLE;
        }));
        // the learner answers by speech; the answer says none of the step's keywords, so the talk ends with a low score
        hearSpokenPhrase();
        try {
            // The robot fragment's view holds the record views, and its record support owns the
            // audio data.
            answerBySpeech(robot.getView(), robot.mRecordViewSupport.getAudioData());
        } finally {
            ShadowAudioRecord.clearSource();
        }
        // The phrase says none of the step's keywords, so the aside shows the low-score tip before
        // the result screen opens.
        assertTrue(waitInTime(() -> practice.getString(R.string.robot_fail_low_score_tip).equals(practice.mAsideFragment.mResultTipTv.getText().toString())));
        assertTrue(waitInTime(() -> (next[0] = shadowOf(practice).getNextStartedActivity()) != null));
        assertEquals(PracticeResultActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(stubserver.BackendServer.get().collection("questionrecords").toString().contains("go forward ten meters"));
    }

    @Test
    public void aMissionPracticeIsScoredAndListedAmongTheRecords() throws Exception {
        signInComponent();
        // An array, so the lambda below can store the result intent in the same slot.
        Intent[] next = {greetingPractice()};
        String studyRecordId = next[0].getStringExtra("study_record_id");
        // The id must be present and not the word "null", which a string built from a null value
        // would read.
        assertTrue(studyRecordId != null && !"null".equals(studyRecordId));
        try {
            DialoguePracticeActivity practice = answerGreeting(next[0]);
            assertTrue(waitInTime(() -> (next[0] = shadowOf(practice).getNextStartedActivity()) != null
                    && PracticeResultActivity.class.getName().equals(next[0].getComponent().getClassName())));
        } finally {
            ShadowAudioRecord.clearSource();
        }
        // the result: one of the two keywords said
        PracticeResultActivity result = Robolectric.buildActivity(PracticeResultActivity.class, next[0]).setup().get();
        TextView total = result.findViewById(R.id.total_score_tv);
        // The result screen shows the total with two decimals.
        assertTrue(waitInTime(() -> "50.00".equals(total.getText().toString())));

        // the records list shows the new practice first
        PracticeRecordActivity records = Robolectric.buildActivity(PracticeRecordActivity.class).setup().get();
        // Two records: the one already on the server and this practice, which comes first.
        assertTrue(waitFor(() -> records.mRecordList.size() == 2));
        assertEquals(studyRecordId, records.mRecordList.get(0).studyRecordId);
        assertEquals(50, records.mRecordList.get(0).scoreTotal, 0);
        // the record as the bank's ranking opens it: its answer listed, and a like shows its likers
        Intent ranked = new Intent().putExtra("study_record_id", studyRecordId).putExtra("is_practice", false).putExtra("exercies_id", "501")
                .putExtra("time_limited", 60).putExtra("need_verify_vp", false).putExtra("is_robot", false).putExtra("key_user_id", "1001");
        PracticeUserDetailActivity user = Robolectric.buildActivity(PracticeUserDetailActivity.class, ranked).setup().get();
        // The detail's rows load asynchronously, so the question text is polled for.
        assertTrue(waitInTime(() -> user.mRecyclerView.findViewById(R.id.question_text) != null));
        assertEquals("Hello, who are you?", ((TextView) user.mRecyclerView.findViewById(R.id.question_text)).getText().toString());
        tap(user.mLikeButton);
        // After a like, the likers list shows, and tapping it opens the likers screen.
        assertTrue(waitInTime(() -> user.mUserList.getVisibility() == View.VISIBLE));
        tap(user.mUserList);
        assertEquals(PracticeLikeUsersActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawGuideStartsFromTheRobotCard() throws Exception {
        // The first robot entry is given a draw node before the card loads it, which brings in the
        // draw guide.
        stubserver.BackendServer.get().collection("irobot").get(0).getAsJsonObject().addProperty("hasDrawNode", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        RobotCardActivity card = robotCardReady();
        // With the guide flag false, the start tap shows the draw guide pop instead of starting
        // the practice.
        com.pingan.jar.utils.PreferenceUtils.saveBooleanVal("KEY_IS_FINISH_PRACTICE_GUIDE", false); // the guide not done yet
        tap(card.btn_robot_start);
        assertTrue(card.mDrawGuidePop.isShowing());
        // The guide's start button is found by its text.
        tap(textView(card.mDrawGuidePop.getContentView(), "Start the guide"));
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(card).getNextStartedActivity()) != null));
        org.robolectric.android.controller.ActivityController<com.pingan.base.activity.DetailActivity> screen =
                Robolectric.buildActivity(com.pingan.base.activity.DetailActivity.class, next[0]).setup();
        com.pingan.base.activity.DetailActivity guide = screen.get();
        try {
            // the guide's first step: draw a line, its words shown over the draw pad
            assertTrue(waitInTime(() -> guide.findViewById(R.id.container_to_guide_line) != null
                    && guide.findViewById(R.id.container_to_guide_line).isShown()));
            View pad = guide.findViewById(R.id.layout_sketchpad);
            // A non-zero size shows the draw pad was laid out.
            assertTrue(pad.getWidth() > 0 && pad.getHeight() > 0);
            assertTrue(PracticeResultJobsTest.texts(guide.getWindow().getDecorView()).contains(guide.getString(R.string.zn_guide_draw_line)));
        } finally {
            // Tearing the screen down in finally stops its recognition even when an assertion
            // fails.
            screen.pause().stop().destroy(); // its speech recognition stops with it
        }
    }

    @Test
    public void aSupervisedRobotsCardAsksForTheRealNameCheck() throws Exception {
        signInComponent();
        // Fetches the permissions after sign-in, which is when supervision can be seen as enabled.
        com.pingan.course.module.auth.AuthController.getInstance().refresh(); // as the host does after its sign-in
        stubserver.BackendServer.get().collection("irobot").get(0).getAsJsonObject().addProperty("openSupervisionModel", 1);
        // The supervision flag comes in with the refresh, so it is polled for.
        assertTrue(waitFor(() -> com.pingan.course.module.auth.AuthController.getInstance().isPracticeSuperviseEnable()));
        RobotCardActivity card = Robolectric.buildActivity(RobotCardActivity.class,
                new Intent().putExtra("id", "502").putExtra("name", "Robot sales talk")).setup().get();
        assertTrue(waitFor(() -> card.superviseDialog != null && card.superviseDialog.isShowing()));
        // The tip is formatted with 1, the value set as openSupervisionModel above.
        assertEquals(card.getString(R.string.practice_supervise_dialog_tip, 1),
                ((TextView) card.superviseDialog.findViewById(R.id.content_tv)).getText().toString());
        tap(card.superviseDialog.findViewById(R.id.confirm_btn));
        // Alice has not verified her real name: the card asks for it, and "Open" starts the ID check
        assertTrue(waitFor(() -> card.mOpenRealNameVerifyDialog != null && card.mOpenRealNameVerifyDialog.isShowing()));
        // The dialog's open button is found by its text.
        tap(textView(card.mOpenRealNameVerifyDialog.getWindow().getDecorView(), card.getString(R.string.to_open)));
        assertEquals(com.pingan.course.module.ai.IDCardActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    /** The robot card of exercise 502 with its resource on disk (as a finished download leaves it): it offers the practice. */
    static RobotCardActivity robotCardReady() throws Exception {
        // Same steps as at the start of the robot card test: load, write the resource file, pause
        // and resume, then wait for the practice offer.
        Intent intent = new Intent().putExtra("id", "502").putExtra("name", "Robot sales talk");
        org.robolectric.android.controller.ActivityController<RobotCardActivity> controller =
                Robolectric.buildActivity(RobotCardActivity.class, intent).setup();
        RobotCardActivity card = controller.get();
        assertTrue(waitFor(() -> "Mr. Wang".equals(card.text_name.getText().toString())));
        java.io.File zip = new java.io.File(com.pingan.course.module.practicepartner.activity.helper.RobotFileHelper
                .getNewFilePath(card, "502", "1765500000000", ".zip"));
        zip.getParentFile().mkdirs();
        zip.createNewFile();
        controller.pause().resume();
        assertTrue(waitFor(() -> card.getString(R.string.robot_start_practice).equals(card.btn_robot_start.getText().toString())));
        return card;
    }

    @Test
    public void anExplainedDrawingIsScoredByTheKeywordsOfItsStep() throws Exception {
        com.google.gson.JsonArray robot = stubserver.BackendServer.get().collection("irobot");
        // An empty default emotion means no emotion video plays first.
        robot.get(0).getAsJsonObject().addProperty("defaultEmotion", ""); // no emotion video to play first
        // The second robot entry gets a draw node of type 7 with one step, whose keywords
        // "forward" and "ten meters" are both in the spoken phrase.
        robot.get(1).getAsJsonObject().add("dialogueNode", com.google.gson.JsonParser.parseString("{\"dialogueNodeId\": \"9611\","
                + " \"dialogueType\": 7, \"speakerType\": 2, \"title\": \"Draw\", \"speakerText\": \"Draw the way to the lift.\","
                + " \"emotionFileName\": \"\", \"previousStepScore\": \"-1\", \"drawStepList\": [{\"drawExtId\": \"9711\","
                + " \"description\": \"Draw the way\", \"imgUrl\": \"\", \"answerKeywords\": \"forward;ten meters\"}]}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // The storage is mounted and its directory created, so the draw screen can write its files
        // there.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // as on a phone, with its card
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        RobotCardActivity card = robotCardReady();
        // With the guide flag true, the start tap goes straight to the robot practice.
        com.pingan.jar.utils.PreferenceUtils.saveBooleanVal("KEY_IS_FINISH_PRACTICE_GUIDE", true); // the draw guide was done before
        tap(card.btn_robot_start);
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(card).getNextStartedActivity()) != null));
        RobotPracticeActivity practice = Robolectric.buildActivity(RobotPracticeActivity.class, next[0]).setup().get();
        ImageView drawButton = practice.mRobotDrawFragment.mDrawBtnView;
        // The draw button is usable only after the practice reaches the draw node.
        assertTrue(waitInTime(() -> drawButton.isShown() && drawButton.isEnabled()));
        tap(drawButton);
        // Tapping the draw button launches the draw screen, built below from that intent.
        assertTrue(waitFor(() -> (next[0] = shadowOf(practice).getNextStartedActivity()) != null));

        hearSpokenPhrase();
        org.robolectric.android.controller.ActivityController<com.pingan.base.activity.DetailActivity> screen =
                Robolectric.buildActivity(com.pingan.base.activity.DetailActivity.class, next[0]).setup();
        try {
            com.pingan.base.activity.DetailActivity draw = screen.get();
            // The draw screen's first fragment is the explanation fragment.
            DrawExplainFragment explain = (DrawExplainFragment) draw.getSupportFragmentManager().getFragments().get(0);
            // a stroke on the pad, and the explanation heard
            View pad = explain.sketchpadLayout.getPaletteView();
            assertTrue(waitInTime(() -> pad.getWidth() > 0 && explain.mContentStr != null));
            assertEquals(explain.sketchpadLayout.getHeight(), pad.getHeight()); // the pad fills its board: a stroke lands
            // One stroke: down at (20, 20), move and up at (120, 80), 50 ms apart, all sharing the
            // same down time.
            long now = android.os.SystemClock.uptimeMillis();
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 120, 80, 0));
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 120, 80, 0));
            // Up to 600 tries, because the phrase is heard in real time before its words and the
            // enabled explain button appear.
            assertTrue(waitInTime(Duration.ofMillis(100), 600, () -> explain.mContentStr.toString().contains("go forward ten meters")
                    && explain.tvExplain.isEnabled())); // heard in real time, recognised as it comes
            // Tapping the explain button sends the explanation for scoring.
            tap(explain.tvExplain);
            // both keywords said: the step passes and the draw screen closes
            boolean finished = waitInTime(Duration.ofMillis(100), 600, draw::isFinishing);
            // On failure, the message shows the stored records and the latest toast.
            assertTrue(stubserver.BackendServer.get().collection("questionrecords") + " " + ShadowToast.getTextOfLatestToast(), finished);
            // The stored record carries the draw step's id, 9711.
            assertTrue(stubserver.BackendServer.get().collection("questionrecords").toString().contains("\"questionId\":\"9711\""));
            // the drawing is kept in the practice's record: its detail, as its row in the result list opens it, shows the step's scores
            Intent record = new Intent().putExtra(com.pingan.course.module.practicepartner.pratice_detail.PracticeUserResultDetailActivity.TAG_RECORD_ID,
                    explain.idMlnItrainQuestionRecord);
            com.pingan.course.module.practicepartner.pratice_detail.PracticeUserResultDetailActivity detail = Robolectric.buildActivity(
                    com.pingan.course.module.practicepartner.pratice_detail.PracticeUserResultDetailActivity.class, record).setup().get();
            // Both keywords were said, so the total and the explanation score are both 100, with
            // one page for the one step.
            assertTrue(waitInTime(() -> "100".equals(detail.scoreTotal.getText().toString())));
            assertEquals("100", detail.scoreExplain.getText().toString());
            assertEquals(1, detail.viewPager.getAdapter().getCount());
        } finally {
            screen.pause().stop().destroy(); // its speech recognition stops with it
            ShadowAudioRecord.clearSource();
        }
    }

    /** The text view under view that reads text. */
    static View textView(View view, String text) {
        // The view itself is checked first, then its children depth-first; the first match in
        // child order is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test keeps the cast to ViewGroup off plain views, for which the loop
        // never runs.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = textView(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null when no text view under the view reads the text.
        return null;
    }
}
