/*
 * Drives the practice-partner result screens under Robolectric against the in-process
 * BackendServer. Each test builds an activity from the intent extras its caller would send, polls
 * until the asynchronously loaded data shows, then follows the next screen through the intent the
 * shadow captured. It checks both the shown text and what the backend collections now hold. The
 * helpers texts, stored and row read a whole view tree, look up a backend collection by one field,
 * and find a list row. Most tests sign in first; the drawing-detail test doesn't.
 */
package com.pingan.course.module.practicepartner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.pratice_detail.PracticeUserResultDetailActivity;
import com.pingan.ComponentTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Results of a practice: the result screen, the answer of one question, a colleague's record and its likes. */
public class PracticeResultJobsTest extends ComponentTestBase {


    /**
     * Walks the tree depth first, adding a view's own text before its children's; a plain View
     * adds nothing. Callers only use contains or containsAll on the result, so the order is never
     * checked.
     */
    public static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    /**
     * Scans every item of the named collection and returns true at the first match, false for an
     * empty collection. A field that is absent, null-valued, an object or an array never matches.
     * A numeric primitive is compared by its string form, so a stored 701 matches "701". Each item
     * must be a JSON object, or getAsJsonObject throws.
     */
    static boolean stored(String collection, String field, String value) {
        for (JsonElement item : BackendServer.get().collection(collection)) {
            JsonElement f = item.getAsJsonObject().get(field);
            if (f != null && f.isJsonPrimitive() && f.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The row of the list (the view the list holds) that shows the first question. */
    static View row(RecyclerView list) {
        // findViewById returns the first question_name in depth order. The loop then climbs until
        // the parent is the list itself, which yields the item view the list holds. The name view
        // must lie inside the list, or the climb runs past it.
        View view = list.findViewById(R.id.question_name);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void practiceResultShowsTheScoreAndOpensTheAnswerOfAQuestionToSignAndRate() throws Exception {
        signInComponent();
        // as PracticeRecordActivity opens it for record 801
        Intent intent = new Intent().putExtra("study_record_id", "801").putExtra("question_bank_id", "601").putExtra("exercies_id", "501");
        PracticeResultActivity result = Robolectric.buildActivity(PracticeResultActivity.class, intent).setup().get();
        TextView total = result.findViewById(R.id.total_score_tv);
        // The score arrives after setup returns, so the text is polled rather than read once; the
        // screen shows it with two decimals.
        assertTrue(PracticePartnerJobsTest.waitInTime(() -> "85.50".equals(total.getText().toString())));
        RecyclerView history = result.findViewById(R.id.practice_result_history_list);
        assertTrue(PracticePartnerJobsTest.waitInTime(() -> history.findViewById(R.id.question_name) != null));
        assertEquals("Hello, who are you?", ((TextView) history.findViewById(R.id.question_name)).getText().toString());
        // the answers lie below the score and its analysis: the user scrolls down to them
        tap(com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn.scrolledTo(row(history)));
        // Robolectric does not start the activity. The shadow records the intent, and
        // getNextStartedActivity hands it over once, so each started screen can be read only once.
        Intent answer = shadowOf(result).getNextStartedActivity();
        assertTrue(answer != null);
        assertEquals(DialoguePracticeResultActivity.class.getName(), answer.getComponent().getClassName());

        // Building the detail from the captured intent carries over every extra the result screen
        // put in it.
        DialoguePracticeResultActivity detail = Robolectric.buildActivity(DialoguePracticeResultActivity.class, answer).setup().get();
        assertTrue(((TextView) detail.findViewById(R.id.answer_text)).getText().toString().contains("I am Alice, your account manager."));
        assertEquals("86", ((TextView) detail.findViewById(R.id.score_text)).getText().toString());

        // the answer detail signs (collects) the question and takes a thumb up for the scoring
        tap(detail.findViewById(R.id.iv_collect_question));
        assertTrue(waitFor(() -> detail.getString(R.string.sign_question_success).equals(ShadowToast.getTextOfLatestToast())));
        // The toast alone is not enough: the backend must also hold a favorite for question 701.
        assertTrue(stored("favoritequestions", "questionId", "701"));
        tap(detail.findViewById(R.id.feedback_thumb_up_image));
        // The thumb-up icon hides once the feedback is accepted. The feedback is then looked up by
        // question record 901.
        assertTrue(waitFor(() -> detail.findViewById(R.id.feedback_thumb_up_image).getVisibility() == View.GONE));
        assertTrue(stored("feedback", "questionRecordId", "901"));
    }

    @Test
    public void aColleaguesRecordShowsItsLikesAndTakesALike() throws Exception {
        signInComponent(); // her likes are hers
        // as the rank list opens it (PracticeUserDetailActivity.launchActivity)
        Intent intent = new Intent().putExtra("study_record_id", "801").putExtra("is_practice", false).putExtra("exercies_id", "501")
                .putExtra("time_limited", 60).putExtra("need_verify_vp", false).putExtra("is_robot", false).putExtra("key_user_id", "1001");
        PracticeUserDetailActivity user = Robolectric.buildActivity(PracticeUserDetailActivity.class, intent).setup().get();
        assertTrue(PracticePartnerJobsTest.waitInTime(() -> "Alice".equals(user.mUserName.getText().toString())));
        assertEquals("Opening words", user.mPracticeTitle.getText().toString());
        assertEquals("2025-12-12    |    0 次播放", user.mUserDesc.getText().toString()); // the day record 801 entered the ranking
        assertEquals("共有1人为TA点赞", user.mTotalLike.getText().toString());
        assertEquals("1", user.mUserRank.getText().toString()); // first of bank 601's ranking, in 40 seconds
        assertEquals("0'40''", user.mUserTime.getText().toString());
        tap(user.mLikeButton);
        // The like is stored against record 801, the study_record_id extra, not against the user
        // id 1001.
        assertTrue(waitFor(() -> stored("likes", "quesBankRecordId", "801")));

        tap(user.mUserList);
        Intent likes = shadowOf(user).getNextStartedActivity();
        assertEquals(PracticeLikeUsersActivity.class.getName(), likes.getComponent().getClassName());
        PracticeLikeUsersActivity list = Robolectric.buildActivity(PracticeLikeUsersActivity.class, likes).setup().get();
        // The like list must show both the earlier liker and the user who just liked; their order
        // is not checked.
        assertTrue(PracticePartnerJobsTest.waitInTime(() -> texts(list.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Bob", "Alice"))));
        // reopened: her like is shown and counted; a second tap takes it back
        PracticeUserDetailActivity again = Robolectric.buildActivity(PracticeUserDetailActivity.class, intent).setup().get();
        assertTrue(PracticePartnerJobsTest.waitInTime(() -> again.mLikeButton.isSelected() && "共有2人为TA点赞".equals(again.mTotalLike.getText().toString())));
        tap(again.mLikeButton);
        assertTrue(PracticePartnerJobsTest.waitInTime(() -> !again.mLikeButton.isSelected() && "共有1人为TA点赞".equals(again.mTotalLike.getText().toString())));
    }

    @Test
    public void theResultDetailOfADrawingAnswerShowsItsScores() throws Exception {
        // as a drawing row of the result list opens it (PracticeUserResultDetailActivity.startActivity)
        Intent intent = new Intent().putExtra(PracticeUserResultDetailActivity.TAG_RECORD_ID, "902");
        PracticeUserResultDetailActivity detail = Robolectric.buildActivity(PracticeUserResultDetailActivity.class, intent).setup().get();
        // No sign-in here: the detail loads by the record id extra alone. All three scores are
        // filled from one response, so after the total arrives the other two are read at once.
        assertTrue(PracticePartnerJobsTest.waitInTime(() -> "78".equals(detail.scoreTotal.getText().toString())));
        assertEquals("80", detail.scoreDraw.getText().toString());
        assertEquals("75", detail.scoreExplain.getText().toString());
        // One page in the pager for this record.
        assertEquals(1, detail.viewPager.getAdapter().getCount());
    }

    @Test
    public void aMissionCardShowsItsRankedUsersAndOpensTheRanking() throws Exception {
        signInComponent();
        Intent intent = new Intent().putExtra("id", "501").putExtra("name", "Greeting a customer");
        MissionCardActivity card = Robolectric.buildActivity(MissionCardActivity.class, intent).setup().get();
        android.support.v4.view.ViewPager pager = card.findViewById(R.id.viewpager);
        // Alice's record 801 (85.5) ranks her first on the bank's card, with her badge
        assertTrue(PracticePartnerJobsTest.waitInTime(() -> pager.findViewById(R.id.rank_user_name) != null));
        assertEquals("Alice", ((TextView) pager.findViewById(R.id.rank_user_name)).getText().toString());
        assertEquals("1", ((TextView) pager.findViewById(R.id.rank_user_num)).getText().toString());
        // three colleagues practised the bank too: four ranked, three on the podium and one in the list
        String[] colleagues = {"1002:Bob:80", "1003:Carol:75", "1004:Dan:70"};
        for (String colleague : colleagues) {
            String[] one = colleague.split(":");
            // The record id is "8" followed by the user id, so 1004 gives 81004, the id the like
            // check below expects. All three scores are below 85.5, so the first place is
            // unchanged. The records are added after the card has loaded and before the ranking
            // opens, so only the ranking sees them.
            BackendServer.get().collection("records").add(com.google.gson.JsonParser.parseString("{\"studyRecordId\": \"8" + one[0]
                    + "\", \"quesBankId\": \"601\", \"userId\": \"" + one[0] + "\", \"userNickName\": \"" + one[1]
                    + "\", \"userHeadImg\": \"\", \"scoreTotal\": " + one[2] + "}"));
        }
        tap(pager.findViewById(R.id.rank_user_list_area));
        Intent rank = shadowOf(card).getNextStartedActivity();
        assertTrue(rank != null);
        // The fragment is read from the global slot right after the tap, before DetailActivity is
        // built; the check below confirms that this activity hosts it.
        PracticeRankFragment fragment = (PracticeRankFragment) com.pingan.base.util.Global.getInstance().mDetailFragment;
        com.pingan.base.activity.DetailActivity detail = Robolectric.buildActivity(com.pingan.base.activity.DetailActivity.class, rank).setup().get();
        // Four means the one existing record plus the three just added.
        assertTrue(PracticePartnerJobsTest.waitInTime(() -> fragment.mTotalCount == 4));
        assertTrue(detail.getSupportFragmentManager().getFragments().contains(fragment));
        // Dan's row under the podium, and a like on it
        android.widget.ListView list = fragment.mListViewContent.getListView();
        // getHeaderViewsCount is the position of the first data row past the header views. With
        // three users on the podium, that row holds the fourth-ranked user, the one scored 70.
        View dan = com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn.row(list, list.getHeaderViewsCount());
        assertTrue(texts(dan).contains("Dan"));
        tap(dan.findViewById(R.id.rank_like_icon));
        // The like must reach the backend under that row's own record id, 81004.
        assertTrue(waitFor(() -> stored("likes", "quesBankRecordId", "81004")));
        tap(fragment.getView().findViewById(R.id.title_back));
        // The back button in the fragment's title finishes the activity that hosts it.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aMarkedQuestionIsUnmarkedFromItsAnswerAndLeavesTheList() throws Exception {
        signInComponent();
        SignQuestionActivity marked = Robolectric.buildActivity(SignQuestionActivity.class).setup().get();
        android.widget.ListView list = marked.findViewById(R.id.listview);
        assertTrue(waitFor(() -> list.findViewById(R.id.content) != null));
        // Taps the first marked question to open its answer.
        tap(list.findViewById(R.id.content));
        Intent detail = shadowOf(marked).getNextStartedActivity();
        QAnswerDetailActivity answer = Robolectric.buildActivity(QAnswerDetailActivity.class, detail).setup().get();
        assertTrue(waitFor(() -> "I am your account manager.".equals(((TextView) answer.findViewById(R.id.tv_reference_answer)).getText().toString())));
        tap(answer.mDeleteBtn);
        // Unmarking clears isCollected asynchronously, so it is polled.
        assertTrue(waitFor(() -> !answer.isCollected));

        // A fresh list fetches again from the backend, so the empty view proves the unmark was
        // stored there, not only in the answer screen.
        SignQuestionActivity again = Robolectric.buildActivity(SignQuestionActivity.class).setup().get();
        assertTrue(waitFor(() -> again.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE));
        assertTrue(((android.widget.ListView) again.findViewById(R.id.listview)).findViewById(R.id.content) == null);
    }
}
