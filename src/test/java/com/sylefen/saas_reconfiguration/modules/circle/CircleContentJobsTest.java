/*
 * Checks screens reached from the circle home's title bar. Every path starts from
 * CircleTestBase.openCircleTab, which opens home and its circle tab as a signed-in user.
 * tapOnCircleHome taps a view picked from that tab and returns the intent it started. Each test
 * then builds that screen with Robolectric and polls its lists, since search results, posts and
 * comments load asynchronously. Tab switches in MyDynamicActivity go through its tabSelector, with
 * frames in between so pages are drawn before their rows are read.
 */
package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchContentActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.EncyclopediasActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyDynamicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussMyCommentVo;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.circle.fragment.CircleContentFragment;
import app.circle.fragment.MyCommentFragment;
import app.circle.fragment.SubjectListFragment;
import app.home.CircleFragment;

/** Circle content from the circle home's title bar: search, my dynamics and my comments. */
public class CircleContentJobsTest extends CircleTestBase {

    /**
     * The function picks which view of the freshly opened CircleFragment to tap; the result is the
     * next started intent, or null if the tap started nothing.
     */
    android.content.Intent tapOnCircleHome(java.util.function.Function<CircleFragment, android.view.View> view) throws Exception {
        tap(view.apply(openCircleTab()));
        return next();
    }

    /** The circle tab's All page once its encyclopedias are shown. */
    app.circle.fragment.CircleFragment encyclopedias() throws Exception {
        // The All page, which openCircleTab has already switched to its Latest tab.
        app.circle.fragment.CircleFragment page = openCircleTab().mListFragment.get(0);
        // A loaded classList alone is not enough; the encyclopedia layout must also be visible
        // before its pages are read.
        assertTrue(waitFor(() -> page.classList != null && page.encyclopediaLayout.getVisibility() == android.view.View.VISIBLE));
        // Draws a second of frames on home so the encyclopedia pager has laid out its pages before
        // pagerViews is read.
        frames(home);
        return page;
    }

    @Test
    public void searchesCircleContent() throws Exception {
        CircleSearchContentActivity search = Robolectric.buildActivity(CircleSearchContentActivity.class,
                tapOnCircleHome(home -> home.mIvSearch)).setup().get();
        search.keywordInput.setText("new colleagues");
        // onEditorAction with IME_ACTION_SEARCH runs the search the keyboard's search key would,
        // with no keyboard present.
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.subjects.size() == 1
                && "Tips for new colleagues".equals(search.subjects.get(0).getTitle())));
        // A second search replaces the first one's results: the list is again a single entry, now
        // with the new title.
        search.keywordInput.setText("meeting room");
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.subjects.size() == 1
                && "Where do I book a meeting room?".equals(search.subjects.get(0).getTitle())));
    }

    @Test
    public void showsMyDynamicsAndMyComments() throws Exception {
        MyDynamicActivity mine = Robolectric.buildActivity(MyDynamicActivity.class,
                tapOnCircleHome(home -> home.mIvMine)).setup().get();
        SubjectListFragment subjects = (SubjectListFragment) mine.fragments.get(0);
        // alice's own posts only, each tab of its kind: her topics under Topics, her question under Q&A, none of Bob's
        assertTrue(waitFor(() -> new java.util.HashSet<>(java.util.Arrays.asList("Notes from my first week", "Fire drill briefing")).equals(
                subjects.subjects.stream().map(s -> s.getTitle()).collect(java.util.stream.Collectors.toSet()))));
        // Draws the screen so the tab views are laid out and can take a tap.
        frames(mine);
        tap(mine.tabSelector.tabViews.get(1));
        CircleContentFragment questions = (CircleContentFragment) mine.fragments.get(1);
        assertTrue(waitFor(() -> questions.getSubjects().size() == 1 && "Which floor has the first aid kit?".equals(questions.getSubjects().get(0).getTitle())));
        tap(mine.tabSelector.tabViews.get(2));
        MyCommentFragment comments = (MyCommentFragment) mine.fragments.get(2);
        // her comment on a circle post, shown with the post it answers (her comment in a class is not the circle's)
        assertTrue(waitFor(() -> comments.getComments().size() == 1));
        DiscussMyCommentVo comment = comments.getComments().get(0);
        assertEquals("The welcome lunch was great.", comment.getCommentRemark());
        assertEquals("Tips for new colleagues", comment.getSubjectVo().getTitle());
        frames(mine);
        assertTrue(shows(mine.fragments.get(2).getView(), "Tips for new colleagues"));
    }

    @Test
    public void aCommentOnOnesOwnAnswerIsListedAndItsAnswerOpens() throws Exception {
        // QuestionJobsTest.commentOnOwnAnswer returns the answer screen holding the comment just
        // made; its id is kept for the last check.
        com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity answer = QuestionJobsTest.commentOnOwnAnswer();
        long answerId = answer.answerId;
        tap(row(answer.listView, answer.listView.getHeaderViewsCount()).findViewById(com.sylefen.manager_dhcx.R.id.mUpView)); // she likes her comment
        assertTrue(waitFor(() -> answer.commentList.get(0).isHasAppraised()));
        MyDynamicActivity mine = Robolectric.buildActivity(MyDynamicActivity.class,
                tapOnCircleHome(home -> home.mIvMine)).setup().get();
        frames(mine);
        tap(mine.tabSelector.tabViews.get(2));
        MyCommentFragment comments = (MyCommentFragment) mine.fragments.get(2);
        // Two entries: the comment already on the circle post plus the one just made on the
        // answer.
        assertTrue(waitFor(() -> comments.getComments().size() == 2));
        frames(mine);
        // Position 1 after the headers is the second comment, the one on the answer.
        android.view.View row = row(comments.getListView(), 1 + comments.getListView().getHeaderViewsCount());
        // texts() puts each text on its own line, so the comment's text is matched with its
        // trailing newline.
        assertTrue(texts(row), texts(row).contains("Ask for the big screen too.\n") && shows(row, "Room 3 can be booked"));
        // The like shows as selected with a count of 1, from the tap made on the answer screen.
        assertTrue(row.findViewById(com.sylefen.manager_dhcx.R.id.mTvLike).isSelected() && shows(row.findViewById(com.sylefen.manager_dhcx.R.id.mTvLike), "1"));
        tap(row.findViewById(com.sylefen.manager_dhcx.R.id.mLayoutObjectContent)); // what it was on: the answer opens
        assertEquals(answerId, open(com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity.class).answerId);
    }

    @Test
    public void showsTheEncyclopediasOfTheCircles() throws Exception {
        android.view.View page = encyclopedias().pagerViews.get(0);
        assertTrue(shows(page, "Office life") && shows(page, "Where do I book a meeting room?"));
        tap(page.findViewById(com.sylefen.manager_dhcx.R.id.mTvQuestion1));
        // The first question of the first encyclopedia page starts a screen whose "subjectId"
        // extra is 402; a missing extra would read 0.
        assertEquals(402L, next().getLongExtra("subjectId", 0));
    }

    @Test
    public void listsTheQuestionsOfAllEncyclopedias() throws Exception {
        tap(encyclopedias().allEncyclopediaText);
        EncyclopediasActivity all = open(EncyclopediasActivity.class);
        assertTrue(waitFor(() -> all.subjects.size() == 1 // the first tab's: Office life's question, of all circles
                && "Where do I book a meeting room?".equals(all.subjects.get(0).getTitle())));
        assertEquals("Office life", all.classes.get(0).getName());
    }
}
