package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;

import java.io.File;
import java.nio.file.Files;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.upload.UploadJobsTest;

import stubserver.BackendServer;

/** Topics: read a topic with its comments, comment on it, post a topic (with a picture). */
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
    @Config(shadows = UploadJobsTest.NumericAddresses.class) // the storage SDK puts the picture to the stand-in
    public void postsATopicWithAPictureFromTheAlbum() throws Exception {
        PostTopicActivity post = openPostTopic();
        post.findViewById(R.id.rl_image).performClick();
        post.imageContainer.getChildAt(0).findViewById(R.id.mAddLayout).performClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem);
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1); // the album
        Shadows.shadowOf(post.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureSelectActivity album = Robolectric.buildActivity(PictureSelectActivity.class,
                Shadows.shadowOf(post).getNextStartedActivity()).setup().get();
        File photo = File.createTempFile("lunch", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        PictureSelectActivity.getSelectedImages(album).add(photo.getPath()); // the photo ticked
        album.findViewById(R.id.mHeaderTvRight).performClick();
        assertEquals(1, post.imagePaths.size());

        post.titleEdit.setText("Our team lunch");
        post.contentEdit.setText("A photo from the lunch on Thursday.");
        post.findViewById(R.id.mHeaderTvRight).performClick();
        assertTrue(waitFor(post::isFinishing));
        String topics = BackendServer.get().collection("topics").toString();
        assertTrue(topics.contains("Our team lunch") && topics.contains("\"imgURLs\":[\"" + backend));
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
    public void mentionsAColleagueInATopic() throws Exception {
        PostTopicActivity post = openPostTopic();
        post.aiteView.performClick();
        MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class,
                Shadows.shadowOf(post).getNextStartedActivity()).setup().get();
        int[] bob = {-1};
        assertTrue(waitFor(() -> {
            for (UserInfo3rdVo user : friends.friends) {
                bob[0] = "Bob Li".equals(user.getRealName()) ? friends.friends.indexOf(user) : bob[0];
            }
            return bob[0] >= 0;
        }));
        ListView list = friends.listView;
        int row = bob[0] + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        friends.findViewById(R.id.mHeaderTvRight).performClick();
        assertEquals(1, post.invitees.size());
        post.titleEdit.setText("Welcome our new colleague");
        post.findViewById(R.id.mHeaderTvRight).performClick();
        assertTrue(waitFor(post::isFinishing));
        assertTrue(BackendServer.get().collection("topics").toString().contains("\"inviteeUserIds\":[1002]"));
    }
}
