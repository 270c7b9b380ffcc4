/*
 * Drives the collection screens end to end against BackendServer. A topic or answer is first
 * marked as a favourite from its detail screen. The favourites screen is then reached through the
 * home screen's me tab and checked tab by tab. openFavourites is the shared entry point: it
 * returns the favourites activity with the wanted tab tapped and laid out, and each test casts the
 * fragment at that same index, so tab position and fragment index must stay in step. Results are
 * checked twice, in the fragment's loaded list and in the JSON that BackendServer stored.
 */
package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.StudyCollectionActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCollectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;

import app.collection.ui.DataCollectionFragment;
import app.collection.ui.QaCollectionFragment;
import app.collection.ui.TopicCollectionFragment;
import app.home.MineFragment;
import stubserver.BackendServer;

/** Collections: collect a topic; the posts, Q&A and materials tabs of my favourites (from the me tab) list what was collected. */
public class CollectionJobsTest extends CircleTestBase {

    @Test
    public void collectsATopic() throws Exception {
        // The topic must start uncollected; if it were already collected, the first assertion
        // fails before any tap.
        CircleTopicInfoActivity topic = TopicJobsTest.openTopic("Notes from my first week");
        assertFalse(topic.collectIcon.isSelected());
        tap(topic.collectLayout);
        assertTrue(waitFor(() -> topic.collectIcon.isSelected()));
        assertEquals("Added to favourites", toast());
        // Matches an exact fragment of the stored JSON, so the key order and the quoting of both
        // values as strings are part of what is checked.
        assertTrue(BackendServer.get().collection("collections").toString().contains("\"courseId\":\"404\",\"type\":\"4\""));
    }

    /** My favourites opened from its row on home's me tab, with the tab at that place tapped (courses, materials, posts, Q&A). */
    static MyCollectionActivity openFavourites(int tab) throws Exception {
        HomeActivity home = HomeTest.openHome();
        // The tab is picked by the label "D" as it stands; the action rows are read only after the
        // fragment's root view is shown.
        MineFragment mine = HomeTest.openTab(home, "D");
        assertTrue(waitFor(() -> mine.mLayoutRoot.isShown()));
        // Keeps the last index whose label matches; with no such row it stays -1, and the get
        // below throws IndexOutOfBoundsException, so a renamed row fails here.
        int row = -1;
        for (int i = 0; i < mine.mActionItemTexts.size(); i++) {
            row = "My favourites".equals(mine.mActionItemTexts.get(i).getText().toString()) ? i : row;
        }
        tap(mine.mActionItemLayouts.get(row));
        MyCollectionActivity collections = next(home, MyCollectionActivity.class);
        // Frames run before the tab tap so the tab views exist, and again after it so the chosen
        // fragment has loaded and laid out its list.
        frames(collections);
        tap(collections.tabSelector.tabViews.get(tab));
        frames(collections);
        return collections;
    }

    @Test
    public void listsCollectedTopics() throws Exception {
        MyCollectionActivity collections = openFavourites(2);
        // Fragment index 2 matches tab index 2, the posts tab.
        TopicCollectionFragment topics = (TopicCollectionFragment) collections.fragments.get(2);
        assertTrue(waitFor(() -> topics.topics.size() == 1 && "Tips for new colleagues".equals(topics.topics.get(0).getTitle())));
        frames(collections);
        // List positions count header views first, so the first data item sits at
        // getHeaderViewsCount(); with one header, that is position 1.
        assertTrue(shows(row(topics.listView, topics.listView.getHeaderViewsCount()), "Tips for new colleagues"));
    }

    @Test
    public void listsCollectedQuestionsAndOpensOne() throws Exception {
        AnswerDetailActivity answer = QuestionJobsTest.openAnswer(QuestionJobsTest.openQuestion("Where do I book a meeting room?"));
        tap(answer.favoriteIcon); // and its answer
        assertTrue(waitFor(() -> answer.favoriteIcon.isSelected()));
        // Two Q&A items are expected afterwards: item 0 carries the question's title and item 1
        // shows the answer's text.
        MyCollectionActivity collections = openFavourites(3);
        QaCollectionFragment qa = (QaCollectionFragment) collections.fragments.get(3);
        assertTrue(waitFor(() -> qa.items.size() == 2 && "Where do I book a meeting room?".equals(qa.items.get(0).getTitle())));
        frames(collections);
        assertTrue(shows(row(qa.listView, 1 + qa.listView.getHeaderViewsCount()), "Use the booking page on the intranet."));
        // Tapping the first item, the question, must start the question screen; only the started
        // intent's class name is compared.
        tap(row(qa.listView, qa.listView.getHeaderViewsCount()));
        assertEquals(CircleQuestionInfoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void listsCollectedDataAndOpensOne() throws Exception {
        // Tab 1 is the materials tab, and its fragment sits at the same index.
        MyCollectionActivity collections = openFavourites(1);
        DataCollectionFragment data = (DataCollectionFragment) collections.fragments.get(1);
        assertTrue(waitFor(() -> data.records.size() == 1 && "Pitch deck template".equals(data.records.get(0).getTitle())));
        frames(collections);
        tap(row(data.listView, data.listView.getHeaderViewsCount()));
        // The material's id arrives as the libraryId string extra and is compared as a String, not
        // a number.
        assertEquals("821", next().getStringExtra("libraryId"));
    }

    @Test
    public void postsATopicWithACourseLinkFromTheStudyCollection() throws Exception {
        // The post screen is built from the intent the post menu produced; the form is used only
        // after a circle has been preselected.
        PostTopicActivity post = Robolectric.buildActivity(PostTopicActivity.class, openFromPostMenu(R.id.mTvPostTopic)).setup().get();
        assertTrue(waitFor(() -> post.circleSelector.getSelectedCircle() != null));
        tap(post.findViewById(R.id.rl_course));
        tap(post.courseGrid.getChildAt(0).findViewById(R.id.mAddLayout));
        tapItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem), 1); // the study collection
        // The study collection is started for a result; the captured request holds the intent used
        // to build that screen and later to route its result back.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(post).getNextStartedActivityForResult();
        StudyCollectionActivity study = Robolectric.buildActivity(StudyCollectionActivity.class, pick.intent).setup().get();
        assertTrue(waitFor(() -> !study.collections.isEmpty()));
        // Finds the collected course with id 201, keeping the last match; it stays -1 if absent.
        int row = -1;
        for (int i = 0; i < study.collections.size(); i++) {
            row = study.collections.get(i).getCourseId() == 201 ? i : row;
        }
        frames(study);
        tap(row(study.listView, row + study.listView.getHeaderViewsCount()));
        tap(study.findViewById(R.id.mHeaderTvRight));
        // The two activities are built separately, so the study screen's result code and data are
        // handed to the post screen by hand, with the same request intent.
        Shadows.shadowOf(post).receiveResult(pick.intent, Shadows.shadowOf(study).getResultCode(), Shadows.shadowOf(study).getResultIntent());

        post.titleEdit.setText("A course for day one");
        post.contentEdit.setText("This course explains the first week well.");
        tap(post.findViewById(R.id.mHeaderTvRight));
        assertTrue(waitFor(post::isFinishing));
        String topics = BackendServer.get().collection("topics").toString();
        // Here courseId is stored as an unquoted number, unlike the string form in a collection
        // record.
        assertTrue(topics.contains("A course for day one") && topics.contains("\"courseId\":201"));
    }
}
