/*
 * Exercises the circle's topic screens end to end under Robolectric against BackendServer: reading
 * a topic and its comments, sorting and liking, commenting with and without a photo, voice notes,
 * and posting, editing, deleting and mentioning in topics. openTopic builds
 * CircleTopicInfoActivity from openFromCircleHome and waits for the topic's title on screen.
 * comment and commentWithAPhoto fill the topic's commentDialog and press send without waiting, so
 * each test waits for the outcome it expects. Posting goes through openPostTopic, which waits for
 * a chosen circle, and a post counts as sent once its activity is finishing. Results are checked
 * in the backend's "topics" and "comments" collections and in the circle list returned by allPage.
 */
package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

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

import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import app.upload.UploadJobsTest;

import stubserver.BackendServer;

/** Topics: read a topic with its comments, comment on it, post a topic (with a picture), edit and delete one's own. */
public class TopicJobsTest extends CircleTestBase {

    /**
     * Static so the static helpers and other test classes can reach a loaded topic screen.
     */
    static CircleTopicInfoActivity openTopic(String title) throws Exception {
        CircleTopicInfoActivity topic = Robolectric.buildActivity(CircleTopicInfoActivity.class, openFromCircleHome(title)).setup().get();
        // Waits for both the topic object and its title in the view tree, so the screen has drawn
        // the topic before tests read it.
        assertTrue(waitFor(() -> topic.topic != null && shows(topic.getWindow().getDecorView(), title)));
        return topic;
    }

    /**
     * Sends without waiting for a reply; the dialog-showing assertion makes a hint tap that failed
     * to open the dialog fail here.
     */
    static void comment(CircleTopicInfoActivity topic, String text) {
        tap(topic.commentHint);
        Dialog dialog = topic.commentDialog;
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.mEdtContent)).setText(text);
        tap(dialog.findViewById(R.id.mTvSend));
    }

    @Test
    public void readsATopicWithItsCommentsAndComments() throws Exception {
        CircleTopicInfoActivity topic = openTopic("Tips for new colleagues");
        // The topic starts with two comments, and the count text must agree with the list.
        assertTrue(waitFor(() -> topic.comments.size() == 2 && "2 comments".equals(topic.commentCountText.getText().toString())));
        assertTrue(shows(topic.getWindow().getDecorView(), "Share what helped you"));
        // she likes Bob's older comment: "Most liked" puts it first, "Newest" her later one
        View bobs = row(topic.listView, topic.listView.getHeaderViewsCount() + topic.comments.indexOf(topic.comments.stream()
                .filter(c -> "Ask your buddy for a tour.".equals(c.getCommentRemark())).findFirst().get()));
        tap(bobs.findViewById(R.id.mUpView));
        // Liking raises the comment's like view to 1.
        assertTrue(waitFor(() -> shows(bobs.findViewById(R.id.mUpView), "1")));
        tap(topic.findViewById(R.id.up_view)); // the comments' sort tabs show their words and take a finger's tap
        // The bottom bar under the sort tab becoming visible marks the tab as selected.
        assertTrue(shows(topic.findViewById(R.id.up_view), "Most liked") && topic.findViewById(R.id.up_bottom_view).getVisibility() == View.VISIBLE);
        // Under Most liked, the comment that now has one like comes first.
        assertTrue(waitFor(() -> shows(row(topic.listView, topic.listView.getHeaderViewsCount()), "Ask your buddy for a tour.")));
        tap(topic.findViewById(R.id.new_view));
        // Under Newest, the later comment comes first.
        assertTrue(waitFor(() -> shows(row(topic.listView, topic.listView.getHeaderViewsCount()), "The welcome lunch was great.")));
        comment(topic, "The canteen is on floor 3.");
        // read back with its text and its author, as the list shows it: the newest first
        assertTrue(waitFor(() -> topic.comments.size() == 3 && "3 comments".equals(topic.commentCountText.getText().toString())));
        // The comment list puts the newest first, so index 0 is the one just sent.
        CommentVo2 mine = topic.comments.get(0);
        assertEquals("The canteen is on floor 3.", mine.getCommentRemark());
        assertEquals("Alice", mine.getUserName());
        // Opening the topic again from the circle makes the circle page show its current data.
        openTopic("Tips for new colleagues"); // from the circle again: its row of the topic counts her comment
        app.circle.fragment.CircleFragment page = allPage();
        int at = page.subjects.indexOf(page.subjects.stream().filter(s -> "Tips for new colleagues".equals(s.getTitle())).findFirst().get());
        // The topic's row in the circle list shows 3 in its comment count.
        assertTrue(shows(row(page.listView, at + page.listView.getHeaderViewsCount()).findViewById(R.id.mTvComment), "3"));
    }

    @Test
    public void playsATopicsVoiceNote() throws Exception {
        CircleTopicInfoActivity topic = openTopic("Fire drill briefing");
        // voiceClipPlayable prepares the media player shadow so the topic's clip can play.
        CircleJobsTest.voiceClipPlayable();
        tap(topic.findViewById(R.id.mVoicePlay));
        assertTrue(waitFor(() -> topic.audioPlayer.isPlaying()));
    }

    @Test
    @Config(shadows = UploadJobsTest.NumericAddresses.class) // the storage SDK puts the clip to the stand-in
    public void postsATopicWithAVoiceNoteThatItsRowPlays() throws Exception {
        // Recording needs the audio permission granted and external storage reported as mounted,
        // both set before the post screen opens.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        PostTopicActivity post = openPostTopic();
        tap(post.findViewById(R.id.ll_recording)); // Voice
        tap(post.recordingWidget.startImage);
        // the microphone's take, written where the recorder was told to write it (README)
        Files.write(new File(Shadows.shadowOf(post.recordingWidget.recorder).getOutputPath()).toPath(), new byte[4096]);
        // Waits until the widget has counted at least 1500 of recording time before stopping it.
        assertTrue(waitFor(() -> post.recordingWidget.recordTime >= 1500));
        tap(post.recordingWidget.recordingImage); // stop
        post.titleEdit.setText("Lift out of order");
        tap(post.findViewById(R.id.mHeaderTvRight));
        assertTrue(waitFor(post::isFinishing));
        app.circle.fragment.CircleFragment page = allPage();
        assertTrue(waitFor(() -> page.subjects.stream().anyMatch(s -> "Lift out of order".equals(s.getTitle()))));
        // Every subject in the list has a title, so the clip was not listed as an entry of its
        // own.
        assertTrue(page.subjects.stream().allMatch(s -> s.getTitle() != null)); // no row of the clip alone
        com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo mine = page.subjects.stream().filter(s -> "Lift out of order".equals(s.getTitle())).findFirst().get();
        View row = row(page.listView, page.subjects.indexOf(mine) + page.listView.getHeaderViewsCount());
        // Registers the clip's URL with the media player shadow, with a duration of 2000 and no
        // preparation delay, so the row's player can prepare it.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(mine.getAudioUrl()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        tap(row.findViewById(R.id.mVoiceView2).findViewById(R.id.mVoicePlay));
        // playerOf reads the adapter's player; playing shows the row's play button started this
        // clip.
        assertTrue(waitFor(() -> app.circle.adapter.DiscussAdapter.playerOf(page.adapter).isPlaying()));
    }

    @Test
    public void likesATopicAndItsLikedByListNamesHer() throws Exception {
        CircleTopicInfoActivity topic = openTopic("Tips for new colleagues");
        // Waits for the likers area to load and be hidden while nobody has liked the topic, before
        // the like is tapped.
        assertTrue(waitFor(() -> topic.upUserLayout.getVisibility() == View.GONE)); // its likers loaded: none yet (a later answer would fold her row away)
        tap(topic.likeLayout);
        assertTrue(waitFor(() -> topic.likeIcon.isSelected())); // her picture joins the likers above the comments
        // The row of likers opens TopicUpUserActivity, which open picks up.
        tap(topic.userRow);
        com.sylefen.saas_reconfiguration.modules.circle.activity.TopicUpUserActivity likers = open(
                com.sylefen.saas_reconfiguration.modules.circle.activity.TopicUpUserActivity.class);
        // The signed-in user is the only liker and the list's first row shows her name.
        assertTrue(waitFor(() -> likers.upUsers.size() == 1 && shows(row(likers.listView, likers.listView.getHeaderViewsCount()), "Alice")));
    }

    /** Sends a comment on the topic with a new photo from the album. */
    static void commentWithAPhoto(CircleTopicInfoActivity topic, String text) throws Exception {
        // Opens the dialog, then its picture menu and add button, before the album pick; the text
        // and send follow without waiting.
        tap(topic.commentHint);
        tap(topic.commentDialog.pictureMenu);
        tap(topic.commentDialog.addPictureButton);
        pickPhotoFromAlbum(topic, "menu");
        ((EditText) topic.commentDialog.findViewById(R.id.mEdtContent)).setText(text);
        tap(topic.commentDialog.findViewById(R.id.mTvSend));
    }

    @Test
    @Config(shadows = UploadJobsTest.NumericAddresses.class) // the storage SDK puts the picture to the stand-in
    public void aCommentWithAPictureIsPostedWithItsUploadedAddressOnly() throws Exception {
        CircleTopicInfoActivity topic = openTopic("Tips for new colleagues");
        commentWithAPhoto(topic, "The canteen menu, as a photo.");
        // it goes out with its one uploaded address; the topic keeps its own (no) pictures
        assertTrue(waitFor(() -> topic.comments.size() == 3 && "The canteen menu, as a photo.".equals(topic.comments.get(0).getCommentRemark())));
        java.util.List<String> pictures = topic.comments.get(0).getImgURLs();
        // Exactly one address, starting with the backend's files path, so no local path was sent
        // with it.
        assertTrue(String.valueOf(pictures), pictures.size() == 1 && pictures.get(0).startsWith(backend + "/files/"));
        // The topic's own pictures area stays hidden; the comment's picture did not become the
        // topic's.
        assertEquals(View.GONE, topic.picturesLayout.getVisibility());
        // at once one more with a photo: it uploads and is asked to wait; she closes the box and sends her words alone
        commentWithAPhoto(topic, "And the lift is on the left.");
        // The second send while the first upload is still going is refused with this toast.
        assertTrue(waitFor(() -> "Please do not send the same comment twice".equals(toast())));
        // Closing the dialog drops the pending picture; the ten-second sleep lets the earlier
        // upload finish before sending again.
        topic.commentDialog.onBackPressed();
        Thread.sleep(10_000);
        tap(topic.commentHint);
        // No text is typed: the dialog keeps the earlier text after being closed, and only that
        // text is sent.
        tap(topic.commentDialog.findViewById(R.id.mTvSend));
        assertTrue(waitFor(() -> topic.comments.size() == 4 && "And the lift is on the left.".equals(topic.comments.get(0).getCommentRemark())));
        // The resent comment has no image addresses, so the closed box's picture was not sent.
        assertTrue(String.valueOf(topic.comments.get(0).getImgURLs()), app.ui.util.CommonUtils.isCollectionEmpty(topic.comments.get(0).getImgURLs()));
    }

    @Test
    public void aCommentShorterThanFiveCharactersIsNotSent() throws Exception {
        CircleTopicInfoActivity topic = openTopic("Tips for new colleagues");
        // Two characters, below the five the test name gives as the minimum.
        comment(topic, "Hi");
        settle();
        // The stored comments must not contain one whose remark is exactly "Hi".
        assertFalse(BackendServer.get().collection("comments").toString().contains("\"commentRemark\":\"Hi\""));
    }

    PostTopicActivity openPostTopic() throws Exception {
        // Waits until a circle is selected, so each post test starts with a chosen circle.
        PostTopicActivity post = Robolectric.buildActivity(PostTopicActivity.class, openFromPostMenu(R.id.mTvPostTopic)).setup().get();
        assertTrue(waitFor(() -> post.circleSelector.getSelectedCircle() != null));
        return post;
    }

    @Test
    public void postsATopicThatTheCircleListsWithItsAuthorAndOpens() throws Exception {
        PostTopicActivity post = openPostTopic();
        post.titleEdit.setText("First week checklist");
        post.contentEdit.setText("Bring your ID card and laptop on day one.");
        tap(post.findViewById(R.id.mHeaderTvRight));
        assertTrue(waitFor(post::isFinishing));
        // The toast confirms publishing before the list is checked.
        assertEquals("Published", toast());
        // the circle tab's list is told and reloads: the new topic's row names its circle and its author
        app.circle.fragment.CircleFragment page = allPage();
        // An array holds the index because the lambda can only capture an effectively final
        // variable; the loop keeps the last matching index.
        int[] at = {-1};
        assertTrue(waitFor(() -> {
            for (int i = 0; i < page.subjects.size(); i++) {
                at[0] = "First week checklist".equals(page.subjects.get(i).getTitle()) ? i : at[0];
            }
            return at[0] >= 0;
        }));
        android.view.View row = row(page.listView, at[0] + page.listView.getHeaderViewsCount());
        // The row shows both the circle's name and the author's name.
        assertTrue(shows(row, "Newcomers") && shows(row, "Alice"));
        // No text in the row reads "null", so no empty field was shown as the literal word.
        assertFalse(texts(row).contains("null"));
        tap(row);
        CircleTopicInfoActivity topic = open(CircleTopicInfoActivity.class);
        // Tapping the row opens the topic with its content loaded.
        assertTrue(waitFor(() -> topic.topic != null && shows(topic.getWindow().getDecorView(), "Bring your ID card")));
        comment(topic, "And a water bottle.");
        // One comment, the first on a new topic.
        assertTrue(waitFor(() -> topic.comments.size() == 1 && "And a water bottle.".equals(topic.comments.get(0).getCommentRemark())));
    }

    @Test
    public void aShortTitleIsRefusedWithItsReason() throws Exception {
        PostTopicActivity post = openPostTopic();
        int topics = BackendServer.get().collection("topics").size();
        post.titleEdit.setText("Hi");
        tap(post.findViewById(R.id.mHeaderTvRight));
        // The first tap gives this reason as a toast.
        assertEquals("A title needs at least 5 characters", toast());
        // A second tap still leaves the editor open and the topic count unchanged.
        tap(post.findViewById(R.id.mHeaderTvRight));
        settle();
        assertFalse(post.isFinishing());
        assertEquals(topics, BackendServer.get().collection("topics").size());
    }

    /** Opens the more menu of one's own topic and taps its row (0 edit, 1 delete). */
    static void ownTopicMenu(CircleTopicInfoActivity topic, int item) {
        // The header's right icon opens the menu; the given row is tapped in its list.
        tap(topic.header.rightImageView);
        tapItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem), item);
    }

    @Test
    public void editsOwnTopicInPlace() throws Exception {
        CircleTopicInfoActivity topic = openTopic("Notes from my first week");
        ownTopicMenu(topic, 0);
        // Edit opens the post screen filled with the topic's current title.
        PostTopicActivity edit = open(PostTopicActivity.class);
        assertEquals("Notes from my first week", edit.titleEdit.getText().toString());
        int topics = BackendServer.get().collection("topics").size();
        edit.titleEdit.setText("Notes from my first two weeks");
        tap(edit.findViewById(R.id.mHeaderTvRight));
        assertTrue(waitFor(edit::isFinishing));
        String stored = BackendServer.get().collection("topics").toString();
        // An unchanged count shows the edit replaced the stored topic and did not add a new one.
        assertEquals(topics, BackendServer.get().collection("topics").size());
        // The quotes match only a stored value that is exactly the old title.
        assertTrue(stored.contains("Notes from my first two weeks") && !stored.contains("\"Notes from my first week\""));
    }

    @Test
    public void deletesOwnTopicAndTheCircleListDropsIt() throws Exception {
        CircleTopicInfoActivity topic = openTopic("Notes from my first week");
        // The page is taken before deleting, so the check below watches the already shown list
        // drop the topic.
        app.circle.fragment.CircleFragment page = allPage();
        ownTopicMenu(topic, 1);
        // The confirm button of the delete dialog; the topic screen then finishes.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvSureSmall));
        assertTrue(waitFor(topic::isFinishing));
        assertTrue(waitFor(() -> page.subjects.stream().noneMatch(s -> "Notes from my first week".equals(s.getTitle()))));
    }

    @Test
    @Config(shadows = UploadJobsTest.NumericAddresses.class) // the storage SDK puts the picture to the stand-in
    public void postsATopicWithAPictureFromTheAlbum() throws Exception {
        PostTopicActivity post = openPostTopic();
        // Opens the picture panel; the first child of imageContainer holds the add button.
        tap(post.findViewById(R.id.rl_image));
        tap(post.imageContainer.getChildAt(0).findViewById(R.id.mAddLayout));
        pickPhotoFromAlbum(post, "lunch");
        // One album photo gives one image path.
        assertEquals(1, post.imagePaths.size());

        post.titleEdit.setText("Our team lunch");
        post.contentEdit.setText("A photo from the lunch on Thursday.");
        tap(post.findViewById(R.id.mHeaderTvRight));
        assertTrue(waitFor(post::isFinishing));
        String topics = BackendServer.get().collection("topics").toString();
        // The stored topic's imgURLs begins with an address on the backend, the uploaded copy.
        assertTrue(topics.contains("Our team lunch") && topics.contains("\"imgURLs\":[\"" + backend));
    }

    @Test
    public void aTopicWithoutTitleAndContentIsNotPosted() throws Exception {
        PostTopicActivity post = openPostTopic();
        int topics = BackendServer.get().collection("topics").size();
        // Nothing is typed; send is pressed on an empty form.
        tap(post.findViewById(R.id.mHeaderTvRight));
        settle();
        assertFalse(post.isFinishing());
        assertEquals(topics, BackendServer.get().collection("topics").size());
    }

    @Test
    public void mentionsAColleagueInATopic() throws Exception {
        PostTopicActivity post = openPostTopic();
        tap(post.findViewById(R.id.rl_at));
        // The mention button starts MyFriendActivity, built here from the intent the post screen
        // launched.
        tap(post.aiteView);
        MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class,
                Shadows.shadowOf(post).getNextStartedActivity()).setup().get();
        // An array holds the colleague's index because the lambda can only capture an effectively
        // final variable; the loop keeps the last match.
        int[] bob = {-1};
        assertTrue(waitFor(() -> {
            for (UserInfo3rdVo user : friends.friends) {
                bob[0] = "Bob Li".equals(user.getRealName()) ? friends.friends.indexOf(user) : bob[0];
            }
            return bob[0] >= 0;
        }));
        // List positions count headers first, so the header count is added to the index.
        tapItem(friends.listView, bob[0] + friends.listView.getHeaderViewsCount());
        tap(friends.findViewById(R.id.mHeaderTvRight));
        // Confirming the friend list returns one invitee to the post screen.
        assertEquals(1, post.invitees.size());
        post.titleEdit.setText("Welcome our new colleague");
        tap(post.findViewById(R.id.mHeaderTvRight));
        assertTrue(waitFor(post::isFinishing));
        // The stored topic lists the chosen colleague's user id as its only invitee.
        assertTrue(BackendServer.get().collection("topics").toString().contains("\"inviteeUserIds\":[1002]"));
    }
}
