package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchContentActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.EncyclopediasActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyDynamicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussMyCommentVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.circle.fragment.MyCommentFragment;
import app.circle.fragment.SubjectListFragment;
import app.home.CircleFragment;

/** Circle content from the circle home's title bar: search, my dynamics and my comments. */
public class CircleContentJobsTest extends CircleTestBase {

    android.content.Intent tapOnCircleHome(java.util.function.Function<CircleFragment, android.view.View> view) throws Exception {
        CircleActivity activity = Robolectric.buildActivity(CircleActivity.class).setup().get();
        CircleFragment home = (CircleFragment) activity.getSupportFragmentManager().getFragments().get(0);
        view.apply(home).performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void searchesCircleContent() throws Exception {
        CircleSearchContentActivity search = Robolectric.buildActivity(CircleSearchContentActivity.class,
                tapOnCircleHome(home -> home.mIvSearch)).setup().get();
        search.keywordInput.setText("meeting room");
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> !search.subjects.isEmpty()
                && "Where do I book a meeting room?".equals(search.subjects.get(0).getTitle())));
    }

    @Test
    public void showsMyDynamicsAndMyComments() throws Exception {
        MyDynamicActivity mine = Robolectric.buildActivity(MyDynamicActivity.class,
                tapOnCircleHome(home -> home.mIvMine)).setup().get();
        SubjectListFragment subjects = (SubjectListFragment) mine.fragments.get(0);
        assertTrue(waitFor(() -> !subjects.subjects.isEmpty()));
        mine.tabSelector.tabViews.get(2).performClick();
        MyCommentFragment comments = (MyCommentFragment) mine.fragments.get(2);
        assertTrue(waitFor(() -> {
            for (DiscussMyCommentVo comment : comments.getComments()) {
                if ("The welcome lunch was great.".equals(comment.getCommentRemark())) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void showsTheEncyclopediasOfTheCircles() throws Exception {
        CircleActivity activity = Robolectric.buildActivity(CircleActivity.class).setup().get();
        CircleFragment home = (CircleFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> !home.mListFragment.isEmpty() && home.mListFragment.get(0).classList != null
                && home.mListFragment.get(0).encyclopediaLayout.getVisibility() == android.view.View.VISIBLE));
        android.view.View page = home.mListFragment.get(0).pagerViews.get(0);
        assertTrue(shows(page, "Office life") && shows(page, "Where do I book a meeting room?"));
        page.findViewById(com.sylefen.manager_dhcx.R.id.mTvQuestion1).performClick();
        assertEquals(402L, Shadows.shadowOf(activity).getNextStartedActivity().getLongExtra("subjectId", 0));
    }

    @Test
    public void listsTheQuestionsOfAllEncyclopedias() throws Exception {
        CircleActivity activity = Robolectric.buildActivity(CircleActivity.class).setup().get();
        CircleFragment home = (CircleFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> !home.mListFragment.isEmpty() && home.mListFragment.get(0).classList != null));
        home.mListFragment.get(0).allEncyclopediaText.performClick();
        EncyclopediasActivity all = Robolectric.buildActivity(EncyclopediasActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> all.subjects.size() == 1
                && "Where do I book a meeting room?".equals(all.subjects.get(0).getTitle())));
        assertEquals("Office life", all.classes.get(0).getName());
    }
}
