/*
 * Drives the circle's question-and-answer screens end to end under Robolectric against the
 * in-process BackendServer, checking both what is on screen and what the backend collections
 * stored. Most tests start from openQuestion, which builds CircleQuestionInfoActivity from the
 * intent openFromCircleHome returns and waits for the question and its answers. openAnswer then
 * taps the first answer row below the list headers and waits for AnswerDetailActivity's answerVo.
 * Whether a change is kept is checked by building a fresh activity rather than reading the live
 * one, so those assertions see data fetched back from the server. The answer and question editors
 * are submitted through the header's right text view, and a send counts as done only once the
 * editor is finishing.
 */
package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.upload.UploadJobsTest;

import circle.dialog.RewardDialog;

import stubserver.BackendServer;

/** Questions and answers: read a question and its answers, read an answer, answer, ask, adopt and reward an answer. */
public class QuestionJobsTest extends CircleTestBase {

    /**
     * Static because the static commentOnOwnAnswer also calls it, and other classes may reach a
     * loaded question screen through it.
     */
    static CircleQuestionInfoActivity openQuestion(String title) throws Exception {
        CircleQuestionInfoActivity question = Robolectric.buildActivity(CircleQuestionInfoActivity.class,
                openFromCircleHome(title)).setup().get();
        // Both conditions must hold: a question that loads with an empty answers list fails here,
        // before openAnswer tries to tap a row that does not exist.
        assertTrue(waitFor(() -> question.question != null && !question.answers.isEmpty()));
        return question;
    }

    /**
     * The default question is the meeting-room one; the reward, answer-editor and like tests all
     * act on its first answer.
     */
    CircleQuestionInfoActivity openQuestion() throws Exception {
        return openQuestion("Where do I book a meeting room?");
    }

    /** Taps the question's first answer; the answer's screen once it has loaded. */
    static AnswerDetailActivity openAnswer(CircleQuestionInfoActivity question) throws Exception {
        // ListView positions count header views first, so the position equal to
        // getHeaderViewsCount is the first answer; with one header that is position 1.
        ListView list = question.listView;
        tap(row(list, list.getHeaderViewsCount()));
        AnswerDetailActivity answer = next(question, AnswerDetailActivity.class);
        // Waits for answerVo, then runs frames so the views are laid out with the answer before
        // callers read them.
        assertTrue(waitFor(() -> answer.answerVo != null));
        frames(answer);
        return answer;
    }

    @Test
    public void readsAQuestionWithItsAnswersAndOpensAnAnswer() throws Exception {
        CircleQuestionInfoActivity question = openQuestion();
        assertTrue(shows(question.getWindow().getDecorView(), "Where do I book a meeting room?"));
        AnswerDetailActivity answer = openAnswer(question);
        assertTrue(shows(answer.getWindow().getDecorView(), "Use the booking page on the intranet."));
        // Tapping the like icon marks it selected once the server has replied; the reopen below
        // shows the like was stored and not just drawn.
        tap(answer.awesomeIcon);
        assertTrue(waitFor(() -> answer.awesomeIcon.isSelected()));
        // reopened: the question's row of the answer and the answer show her like
        CircleQuestionInfoActivity again = openQuestion();
        // The like count view in the first answer's row of a newly built question screen.
        android.widget.TextView likes = row(again.listView, again.listView.getHeaderViewsCount()).findViewById(R.id.mTvLike);
        // Selected and showing 1, the count going from none to one.
        assertTrue(likes.isSelected() && "1".equals(likes.getText().toString()));
        AnswerDetailActivity reopened = openAnswer(again);
        assertTrue(reopened.awesomeIcon.isSelected() && "1".equals(reopened.awesomeCountText.getText().toString()));
    }

    @Test
    public void favouritesAQuestionAndItsButtonSaysSo() throws Exception {
        CircleQuestionInfoActivity question = openQuestion("Which floor has the first aid kit?");
        assertEquals("Favourite", question.collectionText.getText().toString());
        tap(question.collectionLayout);
        assertTrue(waitFor(() -> "Favourited".equals(question.collectionText.getText().toString())));
        assertEquals("Added to favourites", toast());
        // The stored favourite must carry this question's id 405, the same id the edit test finds
        // it by, together with the type value as the app sends it.
        assertTrue(BackendServer.get().collection("collections").toString().contains("\"courseId\":\"405\",\"type\":\"4\""));
    }

    @Test
    public void theAskerAdoptsAnAnswerAndTheQuestionShowsItAdopted() throws Exception {
        AnswerDetailActivity answer = openAnswer(openQuestion("Which floor has the first aid kit?"));
        tap(answer.adoptButton);
        // The adopted marker becoming visible is the sign the adoption succeeded.
        assertTrue(waitFor(() -> answer.adoptedView.getVisibility() == android.view.View.VISIBLE));
        CircleQuestionInfoActivity again = openQuestion("Which floor has the first aid kit?");
        android.view.View row = row(again.listView, again.listView.getHeaderViewsCount());
        android.widget.ImageView adopted = row.findViewById(R.id.mIvAdoptIcon); // the adopted mark, shown with its picture
        // isShown, a non-zero size and a drawable are all required, so a marker that is visible
        // but unlaid-out or has no picture fails.
        assertTrue(adopted.isShown() && adopted.getWidth() > 0 && adopted.getHeight() > 0 && adopted.getDrawable() != null);
        // Once an answer is adopted, its reopened page hides the adopt button.
        assertEquals(android.view.View.GONE, openAnswer(again).adoptButton.getVisibility());
    }

    @Test
    public void rewardsAnAnswerAndTheRewardStays() throws Exception {
        AnswerDetailActivity answer = openAnswer(openQuestion());
        tap(answer.offerIcon);
        RewardDialog dialog = (RewardDialog) ShadowDialog.getLatestDialog();
        // Waits for the giver's balance to load as 100 before choosing an amount, so the later 95
        // can be traced to this reward.
        assertTrue(waitFor(() -> "100".equals(dialog.myIconNumberView.getText().toString())));
        tap(dialog.money02View); // 5
        tap(dialog.doRewardView);
        // The reward icon turns selected and its count reads 1 once the server accepts.
        assertTrue(waitFor(() -> answer.offerIcon.isSelected() && "1".equals(answer.offerCountText.getText().toString())));
        // reopened: the answer shows the reward, and the giver has 5 less
        AnswerDetailActivity again = openAnswer(openQuestion());
        assertTrue(again.offerIcon.isSelected());
        assertEquals("1", again.offerCountText.getText().toString());
        tap(again.offerIcon);
        RewardDialog second = (RewardDialog) ShadowDialog.getLatestDialog();
        // The balance is read again in a new dialog: 100 minus the 5 just given is 95.
        assertTrue(waitFor(() -> "95".equals(second.myIconNumberView.getText().toString())));
    }

    @Test
    public void aRewardOfNothingIsRefusedWithAWord() throws Exception {
        AnswerDetailActivity answer = openAnswer(openQuestion());
        tap(answer.offerIcon);
        RewardDialog dialog = (RewardDialog) ShadowDialog.getLatestDialog();
        // The first amount starts out selected; tapping it again deselects it, leaving the dialog
        // with no amount.
        assertTrue(waitFor(() -> dialog.money01View.isSelected()));
        tap(dialog.money01View); // chosen again: no amount
        tap(dialog.doRewardView);
        assertTrue(waitFor(() -> "Please choose an amount".equals(toast())));
        assertFalse(answer.offerIcon.isSelected());
        // The empty coins collection shows that no reward record reached the server.
        assertEquals(0, BackendServer.get().collection("coins").size());
    }

    /**
     * Opens the default question and taps its answer prompt; the returned editor has not been
     * waited on, so callers type into it directly.
     */
    PostAnswerActivity openAnswerEditor() throws Exception {
        CircleQuestionInfoActivity question = openQuestion();
        tap(question.postAnswerText);
        return next(question, PostAnswerActivity.class);
    }

    @Test
    public void answersAQuestion() throws Exception {
        PostAnswerActivity post = openAnswerEditor();
        post.editorView.appendText("Room 3 can be booked at the front desk too.");
        tap(post.findViewById(R.id.mHeaderTvRight));
        // Finishing is the editor's sign that the server took the answer.
        assertTrue(waitFor(post::isFinishing));
        assertTrue(BackendServer.get().collection("answers").toString().contains("Room 3 can be booked at the front desk too."));
    }

    @Test
    @Config(shadows = UploadJobsTest.NumericAddresses.class) // the storage SDK puts the pictures to the stand-in
    public void anAnswerWithTwoPicturesSentAgainWhileTheyUploadKeepsBothAddresses() throws Exception {
        PostAnswerActivity post = openAnswerEditor();
        post.editorView.appendText("Room 3 can be booked at the front desk too.");
        tap(post.pictureMenuLayout);
        // Both photos are ticked in one album pick, so imagePaths holds 2 before sending.
        pickPhotoFromAlbum(post, "desk", "room"); // two photos ticked
        assertEquals(2, post.imagePaths.size());
        tap(post.findViewById(R.id.mHeaderTvRight));
        // the first picture is up, the second still uploading: she closes the wait and sends again
        assertTrue(waitFor(() -> post.editorItems.stream().anyMatch(i -> i.getType() == 1 && i.getContent().startsWith(backend))));
        Thread.sleep(600); // a moment later (the app takes one tap in half a second)
        // Closes the wait dialog with back, then sends a second time while the upload may still be
        // running.
        ShadowDialog.getLatestDialog().onBackPressed();
        tap(post.findViewById(R.id.mHeaderTvRight));
        assertTrue(waitFor(post::isFinishing));
        String answers = BackendServer.get().collection("answers").toString();
        // lastIndexOf greater than indexOf proves at least two separate uploaded-image markers;
        // with only one, both indices are equal and the check fails.
        assertTrue(answers.contains("IMG[" + backend) && answers.lastIndexOf("IMG[" + backend) > answers.indexOf("IMG[" + backend));
        // No image marker may be followed by a slash, the form a local file path would take
        // instead of an uploaded address.
        assertFalse(answers.contains("IMG[/"));
    }

    @Test
    public void anAnonymousAnswersAvatarOpensNoProfileAfterTheListScrolls() throws Exception {
        // Three answers are posted, two named and the last anonymous, each waited on until its
        // editor finishes.
        for (boolean anonymous : new boolean[]{false, false, true}) { // two answers under her name, then one anonymous
            PostAnswerActivity post = openAnswerEditor();
            if (anonymous) {
                tap(post.anonymousView);
            }
            post.editorView.appendText("Room 3 can be booked at the front desk too.");
            tap(post.findViewById(R.id.mHeaderTvRight));
            assertTrue(waitFor(post::isFinishing));
        }
        CircleQuestionInfoActivity question = openQuestion();
        // Four answers: the one already on the question plus the three just posted.
        assertTrue(waitFor(() -> question.answers.size() == 4));
        ListView list = question.listView;
        // The test expects the anonymous answer, posted last, at answer index 3, after the
        // headers.
        int anonymous = list.getHeaderViewsCount() + 3;
        // At most ten half-height swipes, stopping once a row past the anonymous one is visible;
        // the bound keeps a list that cannot scroll from looping forever.
        for (int i = 0; i < 10 && list.getLastVisiblePosition() <= anonymous; i++) { // she swipes up until it shows
            list.scrollListBy(list.getHeight() / 2);
            frames(question);
        }
        while (next() != null) { } // what the screens on the way asked for (a permission), not waited on
        // getChildAt takes an on-screen index, so the adapter position minus the first visible
        // position; position 4 with position 2 first on screen is child 2.
        tap(list.getChildAt(anonymous - list.getFirstVisiblePosition()).findViewById(R.id.mIvUserHead));
        // No started screen means the avatar tap opened no profile.
        assertNull(startedScreen(question)); // nobody's profile
    }

    /** Alice answers the meeting-room question through the app and comments on her answer; the answer's screen. */
    public static AnswerDetailActivity commentOnOwnAnswer() throws Exception {
        CircleQuestionInfoActivity question = openQuestion("Where do I book a meeting room?");
        tap(question.postAnswerText);
        PostAnswerActivity post = next(question, PostAnswerActivity.class);
        post.editorView.appendText("Room 3 can be booked at the front desk too.");
        tap(post.findViewById(R.id.mHeaderTvRight));
        assertTrue(waitFor(post::isFinishing));
        CircleQuestionInfoActivity again = openQuestion("Where do I book a meeting room?");
        // Two answers: the question's existing one and the one just posted.
        assertTrue(waitFor(() -> again.answers.size() == 2));
        // One past the first answer row selects the second answer, the one just posted.
        tap(row(again.listView, 1 + again.listView.getHeaderViewsCount()));
        AnswerDetailActivity answer = next(again, AnswerDetailActivity.class);
        assertTrue(waitFor(() -> answer.answerVo != null));
        frames(answer);
        // The comment hint opens commentDialog, whose text field and send button are used next.
        tap(answer.commentHint);
        ((android.widget.EditText) answer.commentDialog.findViewById(R.id.mEdtContent)).setText("Ask for the big screen too.");
        tap(answer.commentDialog.findViewById(R.id.mTvSend));
        // One comment in the list confirms the send reached the server and came back.
        assertTrue(waitFor(() -> answer.commentList.size() == 1));
        while (next() != null) { } // what the screens on the way asked for (a permission), not waited on
        return answer;
    }

    @Test
    public void anAnswerShorterThanFifteenCharactersIsNotSent() throws Exception {
        PostAnswerActivity post = openAnswerEditor();
        // The answer count is taken before typing so the check afterwards compares against it.
        int answers = BackendServer.get().collection("answers").size();
        // Seven characters, below the fifteen the test name gives as the minimum.
        post.editorView.appendText("Room 3.");
        tap(post.findViewById(R.id.mHeaderTvRight));
        // settle lets any pending work run, so the two checks after it cannot pass merely because
        // the send had not yet been handled.
        settle();
        assertFalse(post.isFinishing());
        assertEquals(answers, BackendServer.get().collection("answers").size());
    }

    PostQuestionActivity openAsk() throws Exception {
        // Waits until the circle selector has picked a circle, so each test starts from a form
        // that already has a circle chosen.
        PostQuestionActivity ask = Robolectric.buildActivity(PostQuestionActivity.class, openFromPostMenu(R.id.mTvPostQA)).setup().get();
        assertTrue(waitFor(() -> ask.circleSelector.getSelectedCircle() != null));
        return ask;
    }

    @Test
    public void asksAQuestionInTheChosenCircle() throws Exception {
        PostQuestionActivity ask = openAsk();
        ask.editTitle.setText("Is there parking for bikes?");
        ask.editContent.setText("I cycle to work and wonder where to leave my bike.");
        tap(ask.layoutMenuAt); // the mention menu opens its panel: the row to invite people, in words
        // The panel must be shown and hold the invite row's text from string resources.
        assertTrue(ask.layoutContentAtView.isShown() && shows(ask.layoutContentAtView, ask.getString(R.string.post_question_mention_add)));
        tap(ask.findViewById(R.id.mHeaderTvRight));
        assertTrue(waitFor(ask::isFinishing));
        // discussquestions is the collection where asked questions are stored.
        assertTrue(BackendServer.get().collection("discussquestions").toString().contains("Is there parking for bikes?"));
        app.circle.fragment.CircleFragment page = allPage(); // listed among the circle's posts
        // The circle list from allPage must come to list the new question by its title.
        assertTrue(waitFor(() -> page.subjects.stream().anyMatch(s -> "Is there parking for bikes?".equals(s.getTitle()))));
    }

    @Test
    public void sheEditsHerQuestionAndTheCircleListsItsNewTitle() throws Exception {
        CircleQuestionInfoActivity question = openQuestion("Which floor has the first aid kit?"); // Alice's own
        // The header's right icon opens the menu for one's own question; row 0 of its list is
        // Edit.
        tap(question.header.rightImageView);
        tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem), 0); // Edit
        PostQuestionActivity edit = next(question, PostQuestionActivity.class);
        edit.editTitle.setText("Where is the first aid kit?");
        tap(edit.findViewById(R.id.mHeaderTvRight));
        assertTrue(waitFor(edit::isFinishing));
        app.circle.fragment.CircleFragment page = openCircleTab().mListFragment.get(0);
        // The row position is the header count plus the index of subject 405 in the list's data.
        int at = page.listView.getHeaderViewsCount() + page.subjects.indexOf(page.subjects.stream()
                .filter(s -> s.getSubjectId() == 405).findFirst().get());
        assertEquals("Where is the first aid kit?", ((android.widget.TextView) row(page.listView, at).findViewById(R.id.mTvTitle)).getText().toString());
        while (next() != null) { } // what the screens on the way asked for (a permission), not waited on
        CircleQuestionInfoActivity edited = openQuestion("Where is the first aid kit?");
        assertTrue(shows(edited.getWindow().getDecorView(), "Where is the first aid kit?"));
        // The answer page shows its question's title, so the edit must reach that page too.
        assertTrue(shows(openAnswer(edited).questionText, "Where is the first aid kit?")); // its answer's page too
    }

    @Test
    public void aQuestionWithoutTitleIsNotAsked() throws Exception {
        PostQuestionActivity ask = openAsk();
        int questions = BackendServer.get().collection("discussquestions").size();
        ask.editContent.setText("I cycle to work and wonder where to leave my bike.");
        tap(ask.findViewById(R.id.mHeaderTvRight));
        settle();
        // An editor that is not finishing, with the question count unchanged, shows nothing was
        // posted.
        assertFalse(ask.isFinishing());
        assertEquals(questions, BackendServer.get().collection("discussquestions").size());
    }
}
