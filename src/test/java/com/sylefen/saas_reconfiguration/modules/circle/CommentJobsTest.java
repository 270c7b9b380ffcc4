package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.BackendServer;

/** Comments and likes on a topic: like it, reply to a comment, delete a comment. */
public class CommentJobsTest extends CircleTestBase {

    CircleTopicInfoActivity openTopic() throws Exception {
        CircleTopicInfoActivity topic = Robolectric.buildActivity(CircleTopicInfoActivity.class,
                openFromCircleHome("Tips for new colleagues")).setup().get();
        assertTrue(waitFor(() -> topic.topic != null && !topic.comments.isEmpty()));
        return topic;
    }

    @Test
    public void likesATopic() throws Exception {
        CircleTopicInfoActivity topic = openTopic();
        topic.likeLayout.performClick();
        assertTrue(waitFor(() -> "1".equals(topic.likeNumberText.getText().toString())));
        assertTrue(topic.likeIcon.isSelected());
    }

    @Test
    public void repliesToAComment() throws Exception {
        CircleTopicInfoActivity topic = openTopic();
        topic.openCommentDialog(topic.comments.get(0));
        ((EditText) topic.commentDialog.findViewById(R.id.mEdtContent)).setText("Thanks, I will ask mine.");
        topic.commentDialog.findViewById(R.id.mTvSend).performClick();
        // the reply names the comment it answers (sectionId) and the topic (lessonId)
        assertTrue(waitFor(() -> BackendServer.get().collection("comments").toString()
                .contains("\"content\":\"Thanks, I will ask mine.\",\"sectionId\":\"451\",\"lessonId\":\"401\"")));
    }

    @Test
    public void deletesOwnComment() throws Exception {
        CircleTopicInfoActivity topic = openTopic();
        assertTrue(waitFor(() -> topic.comments.size() == 2));
        assertEquals("1001", topic.comments.get(1).getUserId());
        topic.onActionSelected(1); // the action sheet of one's own comment: delete
        assertTrue(waitFor(() -> topic.comments.size() == 1));
        assertFalse(BackendServer.get().collection("comments").toString().contains("\"commentId\":\"452\""));
    }
}
