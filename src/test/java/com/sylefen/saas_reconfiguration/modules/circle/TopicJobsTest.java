package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.BackendServer;

/** Topics: read a topic with its comments, comment on it, post a topic. */
public class TopicJobsTest extends CircleTestBase {

    CircleTopicInfoActivity openTopic() throws Exception {
        CircleTopicInfoActivity topic = Robolectric.buildActivity(CircleTopicInfoActivity.class,
                openFromCircleHome("Tips for new colleagues")).setup().get();
        assertTrue(waitFor(() -> shows(topic.getWindow().getDecorView(), "Share what helped you")));
        assertTrue(waitFor(() -> !topic.comments.isEmpty()));
        return topic;
    }

    void comment(CircleTopicInfoActivity topic, String text) {
        topic.commentHint.performClick();
        Dialog dialog = topic.commentDialog;
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.mEdtContent)).setText(text);
        dialog.findViewById(R.id.mTvSend).performClick();
    }

    @Test
    public void readsATopicWithItsCommentsAndComments() throws Exception {
        CircleTopicInfoActivity topic = openTopic();
        assertEquals("Ask your buddy for a tour.", topic.comments.get(0).getCommentRemark());
        comment(topic, "The canteen is on floor 3.");
        assertTrue(waitFor(() -> BackendServer.get().collection("comments").toString().contains("The canteen is on floor 3.")));
    }

    @Test
    public void aCommentShorterThanFiveCharactersIsNotSent() throws Exception {
        CircleTopicInfoActivity topic = openTopic();
        comment(topic, "Hi");
        waitFor(() -> topic.commentDialog.isShowing() && false);
        assertEquals(1, BackendServer.get().collection("comments").size());
    }
}
