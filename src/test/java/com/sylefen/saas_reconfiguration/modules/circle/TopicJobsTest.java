package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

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
        settle();
        assertFalse(BackendServer.get().collection("comments").toString().contains("\"content\":\"Hi\""));
    }

    PostTopicActivity openPostTopic() throws Exception {
        PostTopicActivity post = Robolectric.buildActivity(PostTopicActivity.class, openFromPostMenu(R.id.mTvPostTopic)).setup().get();
        assertTrue(waitFor(() -> post.circleSelector.getSelectedCircle() != null));
        return post;
    }

    @Test
    public void postsATopicToTheChosenCircle() throws Exception {
        PostTopicActivity post = openPostTopic();
        post.titleEdit.setText("First week checklist");
        post.contentEdit.setText("Bring your ID card and laptop on day one.");
        post.findViewById(R.id.mHeaderTvRight).performClick();
        assertTrue(waitFor(post::isFinishing));
        assertTrue(BackendServer.get().collection("topics").toString().contains("\"title\":\"First week checklist\""));
    }

    @Test
    public void aTopicWithoutTitleAndContentIsNotPosted() throws Exception {
        PostTopicActivity post = openPostTopic();
        int topics = BackendServer.get().collection("topics").size();
        post.findViewById(R.id.mHeaderTvRight).performClick();
        settle();
        assertFalse(post.isFinishing());
        assertEquals(topics, BackendServer.get().collection("topics").size());
    }

    @Test
    public void listsTheColleaguesToMention() throws Exception {
        PostTopicActivity post = openPostTopic();
        post.aiteView.performClick();
        MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class,
                Shadows.shadowOf(post).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> {
            for (UserInfo3rdVo user : friends.friends) {
                if ("Bob Li".equals(user.getRealName())) {
                    return true;
                }
            }
            return false;
        }));
    }
}
