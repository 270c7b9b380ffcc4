/*
 * Drives the class question screens under Robolectric against the stub backend: posting a question
 * to class 501, and answering and replying to an existing question. Each test builds the activity
 * and types into its fields. It then taps the header's right text or the comment dialog's send
 * view, as a user does. Success is checked by the screen finishing or the comment list growing,
 * and by reading the stub server's collections. The rejection tests count a collection before
 * acting and compare afterwards, so a post blocked by a length rule must leave the count
 * unchanged.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.BackendServer;

/** A question posted to a training class, the length rules it must meet first, and the answers to a question. */
public class ClassPostJobsTest extends SignedIn {

    /**
     * Builds, creates, starts and resumes the post screen with the class id under the key
     * "classId". The test only proceeds once setup has returned.
     */
    private ClassPostActivity open() {
        return Robolectric.buildActivity(ClassPostActivity.class, new Intent().putExtra("classId", "501")).setup().get();
    }

    @Test
    public void aQuestionIsPostedToTheClass() throws Exception {
        // A valid post closes the screen, so finishing is the success signal. The stored
        // collection is then searched for both the title and the class id, to prove the question
        // landed in this class.
        ClassPostActivity activity = open();
        activity.titleInput.setText("Where is room 3?");
        activity.contentInput.setText("I cannot find room 3 on the second floor.");
        tap(activity.header.rightTextView);
        assertTrue(waitFor(activity::isFinishing));
        String stored = BackendServer.get().collection("questions").toString();
        // The collection's text is passed as the failure message, so a failed run shows what was
        // actually stored.
        assertTrue(stored, stored.contains("Where is room 3?") && stored.contains("501"));
    }

    /**
     * Two attempts are made, each with one field too short. Neither may close the screen or add a
     * stored question.
     */
    @Test
    public void aShortTitleOrContentIsNotPosted() throws Exception {
        ClassPostActivity activity = open();
        // Counted before typing, so any seed data in the collection does not matter; only the
        // difference is checked.
        int stored = BackendServer.get().collection("questions").size();
        activity.titleInput.setText("Room");
        activity.contentInput.setText("I cannot find room 3 on the second floor.");
        tap(activity.header.rightTextView);
        activity.titleInput.setText("Where is room 3?");
        activity.contentInput.setText("Lost.");
        tap(activity.header.rightTextView);
        // Polls a condition that never holds, used only for the wait it gives; its false result is
        // ignored. A request the screen might wrongly have sent has time to reach the stub server
        // before the counts are compared.
        waitFor(() -> false);
        assertFalse(activity.isFinishing());
        assertEquals(stored, BackendServer.get().collection("questions").size());
    }

    /**
     * Opens the seeded question 401 from a DiscussSubjectMiniVo passed under "Qaclass". It waits
     * for its two stored comments to load, then taps the comment hint so the comment dialog is
     * ready for the caller.
     */
    private ClassQaActivity openQuestion() throws Exception {
        DiscussSubjectMiniVo question = new DiscussSubjectMiniVo();
        question.subjectId = 401;
        question.title = "Tips for new colleagues";
        question.content = "Share what helped you in your first week.";
        ClassQaActivity activity = Robolectric.buildActivity(ClassQaActivity.class, new Intent().putExtra("Qaclass", question)).setup().get();
        // The seeded question already has two answers, so later checks expect 3 after one post and
        // 4 after a reply.
        assertTrue(waitFor(() -> activity.comments.size() == 2));
        tap(activity.commentHint);
        return activity;
    }

    @Test
    public void anAnswerToAQuestionIsPostedAndListed() throws Exception {
        ClassQaActivity activity = openQuestion();
        activity.commentDialog.setContent("Ask at the front desk first.");
        tap(activity.commentDialog.sendView);
        // The list grows from 2 to 3 only after the stub server accepts the answer and the screen
        // reloads or appends it.
        assertTrue(waitFor(() -> activity.comments.size() == 3));
        String stored = BackendServer.get().collection("comments").toString();
        assertTrue(stored, stored.contains("Ask at the front desk first."));
        tap(row(activity.listView, activity.listView.getHeaderViewsCount()).findViewById(com.sylefen.manager_dhcx.R.id.mUpView)); // a like on Bob's
        // The first list row below the headers maps to comments index 0, so the like tapped on
        // that row shows up as isHasAppraised on element 0.
        assertTrue(waitFor(() -> activity.comments.get(0).isHasAppraised()));
        // reopened: his answer is shown liked by her, and is still his (she may reply to it)
        ClassQaActivity again = Robolectric.buildActivity(ClassQaActivity.class, activity.getIntent()).setup().get();
        // Built from the same intent, so it loads the same question afresh from the stub server
        // rather than reusing the first activity's list.
        assertTrue(waitFor(() -> again.comments.size() == 3));
        android.view.View liked = row(again.listView, again.listView.getHeaderViewsCount());
        // The like icon must be the highlighted drawable, compared by the resource id it was
        // created from, proving the like was stored and not just drawn locally.
        assertEquals(com.sylefen.manager_dhcx.R.drawable.v4_pic_circle_icon_like_hl,
                org.robolectric.Shadows.shadowOf(((android.widget.ImageView) liked.findViewById(com.sylefen.manager_dhcx.R.id.mIvUp)).getDrawable()).getCreatedFromResId());
        // The reply control must be visible on that answer, because it belongs to another user.
        assertTrue(liked.findViewById(com.sylefen.manager_dhcx.R.id.mResView).isShown());
        // she replies to it: her reply is listed last, under his answer and his name
        tap(liked.findViewById(com.sylefen.manager_dhcx.R.id.mResView));
        again.commentDialog.setContent("Thanks, I will ask my buddy.");
        org.joda.time.DateTimeUtils.setCurrentMillisOffset(11_000); // the app takes one comment in 10 s
        try {
            tap(again.commentDialog.sendView);
            // Four comments: the two seeded, the answer and now the reply. The clock is restored
            // in finally, so a failed wait cannot leave later tests with a shifted time.
            assertTrue(waitFor(() -> again.comments.size() == 4));
        } finally {
            org.joda.time.DateTimeUtils.setCurrentMillisSystem();
        }
        again.listView.setSelection(again.listView.getHeaderViewsCount() + 3); // scrolled to it, as a finger does
        // The fourth data row, at headers plus index 3, is the reply just posted.
        android.view.View reply = row(again.listView, again.listView.getHeaderViewsCount() + 3);
        // The reply row's texts and the quoted answer's texts are joined with a pipe, so one regex
        // can check both parts in order.
        String shown = texts(reply) + "|" + texts(reply.findViewById(com.sylefen.manager_dhcx.R.id.mRepContent));
        // (?s) lets .* cross line breaks. [|] matches the literal pipe between the reply's author
        // and text and the quoted answer's author and text.
        assertTrue(shown, shown.matches("(?s)Alice\n.*Thanks, I will ask my buddy.\n.*[|]Bob\n.*Ask your buddy for a tour.*"));
    }

    @Test
    public void aTooShortAnswerIsNotPosted() throws Exception {
        ClassQaActivity activity = openQuestion();
        int stored = BackendServer.get().collection("comments").size();
        activity.commentDialog.setContent("Yes");
        tap(activity.commentDialog.sendView);
        // Waits only so a wrongly sent request would have time to arrive; the result is ignored.
        waitFor(() -> false);
        assertEquals(stored, BackendServer.get().collection("comments").size());
        // The refusal text is read from the most recently shown dialog's whole view tree.
        String shown = texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("An answer needs at least 5 characters"));
    }
}
