package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.StudyCollectionActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCollectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import app.collection.ui.DataCollectionFragment;
import app.collection.ui.QaCollectionFragment;
import app.collection.ui.TopicCollectionFragment;
import app.preferences.ModulePrefs;
import stubserver.BackendServer;

/** Collections: collect a topic; the topic, Q&A and data tabs of my collections list what was collected. */
public class CollectionJobsTest extends CircleTestBase {

    @Test
    public void collectsATopic() throws Exception {
        CircleTopicInfoActivity topic = Robolectric.buildActivity(CircleTopicInfoActivity.class,
                openFromCircleHome("Tips for new colleagues")).setup().get();
        assertTrue(waitFor(() -> topic.topic != null));
        topic.collectLayout.performClick();
        assertTrue(waitFor(() -> topic.collectIcon.isSelected()));
        assertTrue(BackendServer.get().collection("collections").toString().contains("\"courseId\":\"401\",\"type\":\"4\""));
    }

    @Test
    public void listsCollectedTopics() throws Exception {
        // the company's module configuration turns on the topic and Q&A tabs (C, D)
        ModulePrefs.putString("V4M072", "CD");
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        TopicCollectionFragment topics = (TopicCollectionFragment) collections.fragments.get(0);
        assertTrue(waitFor(() -> !topics.topics.isEmpty() && "Tips for new colleagues".equals(topics.topics.get(0).getTitle())));
    }

    @Test
    public void listsCollectedQuestionsAndOpensOne() throws Exception {
        ModulePrefs.putString("V4M072", "CD");
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        collections.tabSelector.tabViews.get(1).performClick();
        QaCollectionFragment qa = (QaCollectionFragment) collections.fragments.get(1);
        assertTrue(waitFor(() -> qa.items.size() == 1 && "Where do I book a meeting room?".equals(qa.items.get(0).getTitle())));
        ListView list = qa.listView;
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        android.content.Intent next = Shadows.shadowOf(collections).getNextStartedActivity();
        assertEquals(CircleQuestionInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void listsCollectedDataAndOpensOne() throws Exception {
        ModulePrefs.putString("V4M072", "B");
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        DataCollectionFragment data = (DataCollectionFragment) collections.fragments.get(0);
        assertTrue(waitFor(() -> data.records.size() == 1 && "Pitch deck template".equals(data.records.get(0).getTitle())));
        ListView list = data.listView;
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        assertEquals("821", Shadows.shadowOf(collections).getNextStartedActivity().getStringExtra("libraryId"));
    }

    @Test
    public void postsATopicWithACourseLinkFromTheStudyCollection() throws Exception {
        PostTopicActivity post = Robolectric.buildActivity(PostTopicActivity.class, openFromPostMenu(R.id.mTvPostTopic)).setup().get();
        assertTrue(waitFor(() -> post.circleSelector.getSelectedCircle() != null));
        post.pickFromStudyCollection();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(post).getNextStartedActivityForResult();
        StudyCollectionActivity study = Robolectric.buildActivity(StudyCollectionActivity.class, pick.intent).setup().get();
        assertTrue(waitFor(() -> !study.collections.isEmpty()));
        int row = -1;
        for (int i = 0; i < study.collections.size(); i++) {
            row = study.collections.get(i).getCourseId() == 201 ? i : row;
        }
        ListView list = study.listView;
        list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list).performClick();
        study.findViewById(R.id.mHeaderTvRight).performClick();
        Shadows.shadowOf(post).receiveResult(pick.intent, Shadows.shadowOf(study).getResultCode(), Shadows.shadowOf(study).getResultIntent());

        post.titleEdit.setText("A course for day one");
        post.contentEdit.setText("This course explains the first week well.");
        post.findViewById(R.id.mHeaderTvRight).performClick();
        assertTrue(waitFor(post::isFinishing));
        String topics = BackendServer.get().collection("topics").toString();
        assertTrue(topics.contains("A course for day one") && topics.contains("\"courseId\":201"));
    }
}
