/*
 * Checks likes, replies and deletion on a seeded topic's comments through the topic detail screen.
 * openTopic waits for the two seeded comments. commentRow maps a comment index to its laid-out
 * list row by skipping header views, so indexes follow the list's current sort. Each test confirms
 * the effect on screen and, where it writes, in the comments BackendServer stored.
 */
package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/** Comments and likes on a topic: like it, reply to a comment, delete a comment. */
public class CommentJobsTest extends CircleTestBase {

    CircleTopicInfoActivity openTopic() throws Exception {
        CircleTopicInfoActivity topic = TopicJobsTest.openTopic("Tips for new colleagues");
        // Blocks until both seeded comments arrive; every index used below assumes exactly two at
        // the start.
        assertTrue(waitFor(() -> topic.comments.size() == 2));
        return topic;
    }

    /** The row of the topic's comment list that shows that comment, laid out. */
    static View commentRow(CircleTopicInfoActivity topic, int comment) {
        // Comment 0 sits at list position headerCount; with two headers, that is position 2.
        return row(topic.listView, comment + topic.listView.getHeaderViewsCount());
    }

    @Test
    public void likesATopic() throws Exception {
        CircleTopicInfoActivity topic = openTopic();
        tap(topic.likeLayout);
        assertTrue(waitFor(() -> "1".equals(topic.likeNumberText.getText().toString())));
        assertTrue(topic.likeIcon.isSelected());
        tap(commentRow(topic, 1).findViewById(R.id.mUpView)); // and Bob's comment (under "Most liked", none liked yet: the newest first)
        // The comment's liked flag is read from the model after the tap, not from the row.
        assertTrue(waitFor(() -> topic.comments.get(1).isHasAppraised()));
        // reopened from the circle's list, whose row counts her like: both are shown liked, and the comment is still Bob's
        CircleTopicInfoActivity again = openTopic();
        app.circle.fragment.CircleFragment page = allPage();
        // The circle list's row of the topic must show the topic's like: selected and counting 1.
        int listed = page.subjects.indexOf(page.subjects.stream().filter(s -> "Tips for new colleagues".equals(s.getTitle())).findFirst().get());
        android.widget.TextView likes = row(page.listView, listed + page.listView.getHeaderViewsCount()).findViewById(R.id.mTvLike);
        assertTrue(likes.isSelected() && "1".equals(likes.getText().toString()));
        assertTrue(again.likeIcon.isSelected() && "1".equals(again.likeNumberText.getText().toString()));
        // The toast shadow is cleared so that the wait below sees only a toast caused by the
        // repeated tap.
        org.robolectric.shadows.ShadowToast.reset();
        tap(again.likeLayout); // her like again: still one
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null));
        assertEquals("1", again.likeNumberText.getText().toString());
        View bobs = commentRow(again, 0); // now the most liked
        // The icon is identified by the resource its drawable was created from, the highlighted
        // like picture.
        assertEquals(R.drawable.v4_pic_circle_icon_like_hl, org.robolectric.Shadows.shadowOf(((android.widget.ImageView) bobs.findViewById(R.id.mIvUp)).getDrawable()).getCreatedFromResId());
        assertTrue(shows(bobs.findViewById(R.id.mTvUp), "1") && bobs.findViewById(R.id.mResView).isShown()); // his: she may reply
        tap(bobs.findViewById(R.id.mUpView)); // her like of his comment again: refused, still one
        // A second like by the same user is refused with a toast, and the count stays at 1.
        assertTrue(waitFor(() -> "Failed to like".equals(toast())));
        assertTrue(shows(bobs.findViewById(R.id.mTvUp), "1"));
    }

    @Test
    public void repliesToACommentAndTheReplyShowsUnderIt() throws Exception {
        CircleTopicInfoActivity topic = openTopic();
        tap(commentRow(topic, 1).findViewById(R.id.mResView)); // Bob's comment: reply
        ((EditText) topic.commentDialog.findViewById(R.id.mEdtContent)).setText("Thanks, I will ask mine.");
        tap(topic.commentDialog.findViewById(R.id.mTvSend));
        // the reply names the comment it answers (sectionId) and the topic (lessonId); read back under that comment
        assertTrue(waitFor(() -> BackendServer.get().collection("comments").toString()
                .contains("\"content\":\"Thanks, I will ask mine.\",\"sectionId\":\"451\",\"lessonId\":\"401\"")));
        // The reply is read back as a third comment, at index 0 under the newest-first order.
        assertTrue(waitFor(() -> topic.comments.size() == 3));
        View reply = commentRow(topic, 0); // the newest
        // mRepContent holds the quoted comment the reply answers, with that comment's text and its
        // author.
        assertTrue(shows(reply, "Thanks, I will ask mine.") && shows(reply.findViewById(R.id.mRepContent), "Ask your buddy for a tour."));
        assertTrue(shows(reply.findViewById(R.id.mRepContent), "Bob"));
    }

    @Test
    public void deletesOwnCommentAndTheCountFollows() throws Exception {
        CircleTopicInfoActivity topic = openTopic();
        // The label is plain "N comments" text, so a single comment reads "1 comments", as checked
        // after the deletion.
        assertEquals("2 comments", topic.commentCountText.getText().toString());
        // Pins that index 0 belongs to user 1001 before its menu is opened, since the delete item
        // is taken from that menu.
        assertEquals("1001", topic.comments.get(0).getUserId());
        tap(commentRow(topic, 0).findViewById(R.id.mIvCommentMenu)); // one's own comment: its menu
        tapItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem), 0); // delete
        // The delete item opens a confirmation dialog, whose confirm button is tapped here.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvSureSmall));
        // The list goes from 2 comments to 1.
        assertTrue(waitFor(() -> topic.comments.size() == 1));
        assertEquals("1 comments", topic.commentCountText.getText().toString());
        assertFalse(BackendServer.get().collection("comments").toString().contains("\"commentId\":\"452\""));
    }
}
