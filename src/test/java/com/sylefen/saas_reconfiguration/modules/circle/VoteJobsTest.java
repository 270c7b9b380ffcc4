package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteChooseTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import app.ui.util.CommonUtils;
import stubserver.BackendServer;

/** Votes: choose a type, post a vote, vote and see the results. */
public class VoteJobsTest extends CircleTestBase {

    PostVoteActivity openPostVote() throws Exception {
        PostVoteActivity post = Robolectric.buildActivity(PostVoteActivity.class, openFromPostMenu(R.id.mTvPostVote)).setup().get();
        assertTrue(waitFor(() -> post.circlePicker.getSelectedCircle() != null));
        return post;
    }

    void fill(PostVoteActivity post, String title, String... choices) {
        post.titleEdit.setText(title);
        for (int i = 0; i < choices.length; i++) {
            ((EditText) post.choicesLayout.getChildAt(i).findViewById(R.id.edt_content)).setText(choices[i]);
        }
    }

    @Test
    public void choosesAMultipleChoiceTypeAndPostsTheVote() throws Exception {
        PostVoteActivity post = openPostVote();
        tap(post.typeLayout);
        ShadowActivity.IntentForResult choose = Shadows.shadowOf(post).getNextStartedActivityForResult();
        PostVoteChooseTypeActivity type = Robolectric.buildActivity(PostVoteChooseTypeActivity.class, choose.intent).setup().get();
        ListView list = type.listView;
        tapItem(list, 1);
        tap(type.findViewById(R.id.mHeaderTvRight));
        assertTrue(type.isFinishing());
        Shadows.shadowOf(post).receiveResult(choose.intent, Shadows.shadowOf(type).getResultCode(), Shadows.shadowOf(type).getResultIntent());
        assertEquals(2, post.voteType);
        assertEquals(2, post.voteNum);

        fill(post, "Which day suits the party?", "Friday", "Saturday");
        String circle = post.circlePicker.getSelectedCircle().getName();
        tap(post.findViewById(R.id.mHeaderTvRight));
        assertTrue(waitFor(post::isFinishing));
        assertTrue(BackendServer.get().collection("votes").toString().contains("Which day suits the party?"));
        // the All page lists the new vote in the circle picked
        app.circle.fragment.CircleFragment page = allPage();
        assertTrue(waitFor(() -> page.subjects.stream().anyMatch(s -> "Which day suits the party?".equals(s.getTitle()))));
        int at = page.subjects.indexOf(page.subjects.stream().filter(s -> "Which day suits the party?".equals(s.getTitle())).findFirst().get());
        assertTrue(shows(row(page.listView, at + page.listView.getHeaderViewsCount()), circle));
        // the new vote opens with its options, takes a vote and counts it
        tap(row(page.listView, at + page.listView.getHeaderViewsCount()));
        votesFor(Robolectric.buildActivity(CircleVoteInfoActivity.class, next()).setup().get(), 1);
    }

    /** The option row at that place of the vote's question (its words, then its votes and share once the results show). */
    static android.view.View option(CircleVoteInfoActivity vote, int at) {
        return vote.questionListView.getItems().get(0).getOptionsView().optionViews.get(at);
    }

    /** Picks the option at that place of a two-option vote and submits; the results count that vote: all of it there, none on the other. */
    static void votesFor(CircleVoteInfoActivity vote, int at) throws Exception {
        assertTrue(waitFor(() -> vote.questionOptions.size() == 2 && !vote.questionListView.getItems().isEmpty()));
        assertFalse(vote.mBtnSubmit.isEnabled());
        frames(vote);
        tap(scrolledTo(option(vote, at)));
        assertTrue(vote.mBtnSubmit.isEnabled());
        tap(scrolledTo(vote.mBtnSubmit));
        assertTrue(waitFor(() -> shows(option(vote, at), "100%") && shows(option(vote, 1 - at), "0%") && !shows(option(vote, 1 - at), "100%")));
    }

    @Test
    public void aVoteWithAnEmptyChoiceIsNotPosted() throws Exception {
        PostVoteActivity post = openPostVote();
        fill(post, "Which day suits the party?", "Friday");
        tap(post.findViewById(R.id.mHeaderTvRight));
        assertEquals("Please fill in every option", toast());
        settle();
        assertFalse(post.isFinishing());
        assertFalse(BackendServer.get().collection("votes").toString().contains("Which day suits the party?"));
    }

    @Test
    public void readsAVote() throws Exception {
        CircleVoteInfoActivity vote = Robolectric.buildActivity(CircleVoteInfoActivity.class,
                openFromCircleHome("Which day suits the team lunch?")).setup().get();
        assertTrue(waitFor(() -> vote.topic != null && "Which day suits the team lunch?".equals(vote.topic.getTitle())));
        assertTrue(shows(vote.getWindow().getDecorView(), "Newcomers"));
        tap(vote.mLayoutLike);
        assertTrue(waitFor(() -> vote.mIvLike.isSelected()));
        CircleVoteInfoActivity again = Robolectric.buildActivity(CircleVoteInfoActivity.class, // reopened: her like is shown
                openFromCircleHome("Which day suits the team lunch?")).setup().get();
        assertTrue(waitFor(() -> again.topic != null));
        assertTrue(again.mIvLike.isSelected() && "1".equals(again.mTvLikeNumber.getText().toString()));
    }

    /** The text of the comment row at the top of the vote's list, as shown. */
    static boolean topComment(CircleVoteInfoActivity vote, String text) {
        return shows(row(vote.listView, vote.listView.getHeaderViewsCount()), text);
    }

    /** Sends a comment on the vote from its comment bar; the list shows it first, as the newest. */
    static void commentOn(CircleVoteInfoActivity vote, String text) throws Exception {
        tap(vote.mCommentHint);
        ((EditText) vote.commentDialog.findViewById(R.id.mEdtContent)).setText(text);
        tap(vote.commentDialog.findViewById(R.id.mTvSend));
        assertTrue(waitFor(() -> topComment(vote, text)));
    }

    /** Attaches a new photo to the open comment box of the vote, from the album. */
    static void attachPhoto(CircleVoteInfoActivity vote) throws Exception {
        tap(vote.commentDialog.pictureMenu);
        tap(vote.commentDialog.addPictureButton);
        pickPhotoFromAlbum(vote, "lunch");
    }

    @Test
    @Config(shadows = app.upload.UploadJobsTest.NumericAddresses.class) // the storage SDK puts the picture to the stand-in
    public void aCommentWithAPictureIsPostedWithItsUploadedAddressOnly() throws Exception {
        CircleVoteInfoActivity vote = Robolectric.buildActivity(CircleVoteInfoActivity.class,
                openFromCircleHome("Which day suits the team lunch?")).setup().get();
        commentOn(vote, "Friday suits me.");
        // at once a comment with a photo: it uploads, then the app asks her to wait (one comment in ten seconds)
        tap(vote.mCommentHint);
        attachPhoto(vote);
        ((EditText) vote.commentDialog.findViewById(R.id.mEdtContent)).setText("Friday, as in this photo.");
        tap(vote.commentDialog.findViewById(R.id.mTvSend));
        assertTrue(waitFor(() -> "Please do not send the same comment twice".equals(toast())));
        Thread.sleep(10_000);
        tap(vote.commentDialog.findViewById(R.id.mTvSend)); // sent again: posted with the one photo's address
        assertTrue(waitFor(() -> topComment(vote, "Friday, as in this photo.")));
        java.util.List<String> pictures = vote.comments.get(0).getImgURLs();
        assertTrue(String.valueOf(pictures), pictures.size() == 1 && pictures.get(0).startsWith(backend + "/files/"));
        // at once one more with a photo, asked to wait again; she closes the box (her words kept as a draft) and sends them alone
        tap(vote.mCommentHint);
        attachPhoto(vote);
        ((EditText) vote.commentDialog.findViewById(R.id.mEdtContent)).setText("Or Saturday, after all.");
        tap(vote.commentDialog.findViewById(R.id.mTvSend));
        assertTrue(waitFor(() -> "Please do not send the same comment twice".equals(toast())));
        vote.commentDialog.onBackPressed();
        Thread.sleep(10_000);
        tap(vote.mCommentHint);
        tap(vote.commentDialog.findViewById(R.id.mTvSend));
        assertTrue(waitFor(() -> topComment(vote, "Or Saturday, after all.")));
        assertTrue(String.valueOf(vote.comments.get(0).getImgURLs()), CommonUtils.isCollectionEmpty(vote.comments.get(0).getImgURLs()));
    }

    @Test
    public void deletesOwnCommentOnAVoteAndTheCountFollows() throws Exception {
        CircleVoteInfoActivity vote = Robolectric.buildActivity(CircleVoteInfoActivity.class,
                openFromCircleHome("Which day suits the team lunch?")).setup().get();
        commentOn(vote, "Friday suits me.");
        int count = vote.comments.size();
        tap(row(vote.listView, vote.listView.getHeaderViewsCount()).findViewById(R.id.mIvCommentMenu)); // her comment's menu
        tapItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem), 0); // delete
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvSureSmall));
        assertTrue(waitFor(() -> vote.comments.size() == count - 1)); // her comment goes, the count follows
        assertFalse(shows(vote.listView, "Friday suits me."));
        assertEquals((count - 1) + " comments", vote.tv_comment_count.getText().toString());
    }

    @Test
    public void sortsTheCommentsOfAVoteAsAsked() throws Exception {
        CircleVoteInfoActivity vote = Robolectric.buildActivity(CircleVoteInfoActivity.class,
                openFromCircleHome("Which day suits the team lunch?")).setup().get();
        commentOn(vote, "Friday suits me.");
        Thread.sleep(10_000); // the app takes one comment in ten seconds (ActionThrottle)
        commentOn(vote, "Thursday is better.");
        // the older one liked: "Most liked" puts it first, "Newest" the later one
        View older = row(vote.listView, vote.listView.getHeaderViewsCount() + 1);
        tap(older.findViewById(R.id.mUpView));
        assertTrue(waitFor(() -> shows(older.findViewById(R.id.mUpView), "1")));
        tap(vote.up_view);
        assertTrue(waitFor(() -> topComment(vote, "Friday suits me.")));
        tap(vote.new_view);
        assertTrue(waitFor(() -> topComment(vote, "Thursday is better.")));
    }

    @Test
    public void votesAndSeesTheResults() throws Exception {
        CircleVoteInfoActivity vote = Robolectric.buildActivity(CircleVoteInfoActivity.class,
                openFromCircleHome("Which day suits the team lunch?")).setup().get();
        // the vote is answered as its paper (exam 305); the results count the answers stored: Friday's one
        votesFor(vote, 1);
        assertTrue(BackendServer.get().collection("results").toString().contains("30512"));
        assertTrue(shows(option(vote, 1), "Friday"));
        CircleVoteInfoActivity again = Robolectric.buildActivity(CircleVoteInfoActivity.class, // reopened: her vote's results, no second vote
                openFromCircleHome("Which day suits the team lunch?")).setup().get();
        assertTrue(waitFor(() -> !again.questionListView.getItems().isEmpty() && shows(option(again, 1), "100%")));
        assertFalse(again.mBtnSubmit.isShown());
        com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity classVote = Robolectric.buildActivity( // her class's vote on the same paper: not voted yet
                com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity.class, new android.content.Intent().putExtra("classId", 502L).putExtra("subjectId", 5802L)).setup().get();
        assertTrue(waitFor(() -> classVote.voteHelper.questionItems.size() == 1 && classVote.submitButton.getVisibility() == android.view.View.VISIBLE));
    }
}
