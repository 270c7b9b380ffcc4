/*
 * Drives the interaction screens of a project class with Robolectric against the stub backend.
 * Questions are posted and refused by their length rules, then listed, opened, answered, liked and
 * deleted, and votes are posted, refused, answered and deleted. Tests either walk in from the
 * company tab, taking each started screen with next, or build a screen directly for class 502 and
 * a subjectId. The static helpers read what lists hold: titles reads adapter items, shown reads
 * laid-out rows, and rowOf scrolls to a title. Both delete tests end in deleteFromMoreMenu, and
 * the checks read the screens and then the BackendServer collections.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sylefen.saas_reconfiguration.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.classroom.stats.ClassQuestionListFragment;
import stubserver.BackendServer;

/** Project class interaction: questions posted, listed and answered; votes posted with their rules. */
public class ClassInteractiveJobsTest extends SignedIn {

    /**
     * Builds the post screen for class 502 directly, without the walk from the company tab; setup
     * takes the activity through its start-up so its views are ready to fill.
     */
    private ClassPostQuestionActivity openPost() {
        return Robolectric.buildActivity(ClassPostQuestionActivity.class, new Intent().putExtra("classId", 502L)).setup().get();
    }

    /** The words of the toast shown last (MessageUtils shows them in its own view). */
    static String toast() {
        // The text is read from the toast's own view through mTvToast, not from the toast's text;
        // if no toast has been shown, getLatestToast gives nothing and the lookup throws.
        return ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.mTvToast)).getText().toString();
    }

    /** The texts of the rows a list shows now. */
    static String shown(ListView list) {
        // Only the children the ListView has laid out are read, so headers count and rows scrolled
        // out of sight do not; call after the list has had time to lay out.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(texts(list.getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void aQuestionPostedInAProjectClassIsListedOpenedAndAnswered() throws Exception {
        // Opens the class from the company tab; next gives the class screen that the company tab's
        // activity started.
        ProjectClassActivity project = next(tapClass("Sales Project Class").getActivity(), ProjectClassActivity.class);
        tap(project.interactiveLayout);
        ClassInteractiveActivity activity = next(project, ClassInteractiveActivity.class);
        ListView list = questionsList(activity);
        // The seeded question must show before anything is posted, so the list is known to have
        // loaded.
        assertTrue(waitFor(() -> shown(list).contains("How do we log a visit?")));

        // The header's right text opens a dialog whose mTvPostTopic item starts the post screen.
        tap(activity.header.rightTextView);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mTvPostTopic));
        ClassPostQuestionActivity post = next(activity, ClassPostQuestionActivity.class);
        // A four-character title breaks the five-character minimum, so the first tap must only
        // show the toast and leave the screen open.
        post.titleEditText.setText("Tip");
        post.contentEditText.setText("May we offer a discount to customers who come back?");
        tap(post.header.rightTextView);
        assertEquals("The title needs at least 5 characters", toast());
        post.titleEditText.setText("Discounts for returning buyers?");
        tap(post.header.rightTextView);
        // The post screen finishing is the sign that the post went through.
        assertTrue(waitFor(post::isFinishing));

        // titles reads the adapter, so the new question counts even before its row is scrolled
        // into view.
        assertTrue(waitFor(() -> titles(list.getAdapter()).contains("Discounts for returning buyers?")));
        // rowOf scrolls to the row and gives its list position, header rows included, which row
        // and tap then use.
        int posted = rowOf(list, "Discounts for returning buyers?");
        tap(row(list, posted));
        ClassQuestionInfoActivity info = next(activity, ClassQuestionInfoActivity.class);
        // The detail loads after the screen opens; classQuestion stays null until the backend
        // answers.
        assertTrue(waitFor(() -> info.classQuestion != null));
        assertEquals("Discounts for returning buyers?", info.titleView.getText().toString());
        // A question that was just posted has no answers yet.
        assertTrue(info.comments.isEmpty());

        // The comment hint opens the reply dialog; a three-letter reply then breaks the
        // five-character rule and only raises the toast.
        tap(info.commentHint);
        info.replyDialog.contentEdit.setText("Yes");
        tap(info.replyDialog.sendView);
        assertEquals("Please write at least 5 characters", toast());
        info.replyDialog.contentEdit.setText("Ten percent off the second order.");
        tap(info.replyDialog.sendView);
        assertTrue(waitFor(() -> info.comments.size() == 1));
        // The first answer row sits right after the header views, so its position equals the
        // header count.
        String reply = texts(row(info.listView, info.listView.getHeaderViewsCount()));
        assertTrue(reply, reply.contains("Ten percent off the second order.") && reply.contains("Alice"));
    }

    @Test
    public void herQuestionDeletedFromItsMoreMenuLeavesTheClassList() throws Exception {
        // Seeds a question by user 1001 in class 502 in the stub's questions collection before any
        // screen opens, so the class list loads it and its detail offers delete.
        BackendServer.get().collection("questions").add(com.google.gson.JsonParser.parseString("{\"id\": \"5803\", \"subjectId\": 5803,"
                + " \"classId\": 502, \"type\": 1, \"title\": \"Where is the price list?\", \"content\": \"I cannot find this month's prices.\","
                + " \"countOfComments\": \"0\", \"user\": {\"userId\": 1001, \"nickName\": \"Alice\", \"realName\": \"Alice Chen\", \"sex\": 2},"
                + " \"createDate\": 1765000000000}"));
        ProjectClassActivity project = next(tapClass("Sales Project Class").getActivity(), ProjectClassActivity.class);
        tap(project.interactiveLayout);
        ClassInteractiveActivity activity = next(project, ClassInteractiveActivity.class);
        ListView list = questionsList(activity);
        assertTrue(waitFor(() -> titles(list.getAdapter()).contains("Where is the price list?")));
        int mine = rowOf(list, "Where is the price list?");
        tap(row(list, mine));
        ClassQuestionInfoActivity info = next(activity, ClassQuestionInfoActivity.class);
        assertTrue(waitFor(() -> info.classQuestion != null));

        // The fixture's other question must stay listed while this one goes.
        deleteFromMoreMenu(info.headerView.rightImageView, info, list, "Where is the price list?", "How do we log a visit?"); // her own question
    }

    /** The list of the class's questions, the interactive screen's first tab. */
    static ListView questionsList(ClassInteractiveActivity activity) {
        // If several question fragments are attached, the last one found wins; if none is,
        // questions stays null and the view lookup throws.
        ClassQuestionListFragment questions = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClassQuestionListFragment) {
                questions = (ClassQuestionListFragment) fragment;
            }
        }
        // The fragment's view must exist, so this needs the activity set up and the fragment
        // attached.
        return questions.getView().findViewById(R.id.mListView);
    }

    /** Taps the class's votes tab and gives its list. */
    static ListView votesTab(ClassInteractiveActivity interactive) throws Exception {
        // Tab index 1 is the votes tab; scrollFrames runs the view pager on before its fragment is
        // looked up.
        tap(interactive.tabSelector.tabViews.get(1));
        com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.scrollFrames(interactive.viewPager);
        // Takes the first attached vote-list fragment; get throws if none is attached yet.
        return interactive.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.classroom.stats.ClassVoteListFragment).findFirst().get().getView().findViewById(R.id.mListView);
    }

    /** Scrolls the list to the row that shows this title, as a finger does, and gives its position. */
    static int rowOf(ListView list, String title) {
        // titles gives one line for each DiscussSubjectMiniVo item, so the line index plus the
        // header count is the list position: with one header and the title on the second line, 1 +
        // 1 = 2. A missing title gives indexOf -1, so the position lands on the last header, and
        // items of other types shift the count because they add no line.
        int position = list.getHeaderViewsCount() + java.util.Arrays.asList(titles(list.getAdapter()).split("\n")).indexOf(title);
        // setSelection brings the row among the laid-out children so row can reach it.
        list.setSelection(position);
        return position;
    }

    /**
     * Deletes her own question or vote through its detail's more menu, whose one item deletes it, and
     * sees it gone from the backend and from the list, where {@code kept} stays.
     */
    static void deleteFromMoreMenu(android.view.View more, android.app.Activity detail, ListView list, String title, String kept) throws Exception {
        // The first row of the menu's mLvItem list deletes, and clickSure confirms the prompt that
        // follows it.
        tap(more);
        ListView items = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem);
        tapRow(items, 0);
        clickSure();
        // The detail finishes only once the delete is done.
        assertTrue(waitFor(detail::isFinishing));
        // Votes live in the questions collection too, so the same store check serves both a
        // question and a vote.
        assertFalse(BackendServer.get().collection("questions").toString().contains(title));
        // Requiring kept to stay keeps an emptied or not yet reloaded list from passing.
        assertTrue(waitFor(() -> titles(list.getAdapter()).contains(kept) && !titles(list.getAdapter()).contains(title)));
    }

    /**
     * Joins the titles of the adapter's DiscussSubjectMiniVo items, each followed by a newline,
     * and skips items of other types; an empty adapter gives an empty string.
     */
    static String titles(ListAdapter adapter) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof DiscussSubjectMiniVo) {
                out.append(((DiscussSubjectMiniVo) item).title).append('\n');
            }
        }
        return out.toString();
    }

    @Test
    public void aQuestionWithTooShortContentIsNotPosted() throws Exception {
        ClassPostQuestionActivity post = openPost();
        // Counted before the attempt, so the check compares with the store as this test found it.
        int stored = BackendServer.get().collection("questions").size();
        post.titleEditText.setText("Discounts for returning buyers?");
        // Ten characters of content are refused, while the longer content of the first test is
        // accepted.
        post.contentEditText.setText("Discounts?");
        tap(post.header.rightTextView);
        // The result is ignored: waiting on false runs out the whole wait, so any request the tap
        // started would have reached the store before the checks below.
        waitFor(() -> false);
        assertFalse(post.isFinishing());
        assertEquals(stored, BackendServer.get().collection("questions").size());
    }

    @Test
    public void aQuestionIsShownWithItsAnswersAndAnswered() throws Exception {
        // Opens the detail of the seeded question 5801 of class 502 directly.
        ClassQuestionInfoActivity activity = Robolectric.buildActivity(ClassQuestionInfoActivity.class,
                new Intent().putExtra("classId", 502L).putExtra("subjectId", 5801L)).setup().get();
        // The seeded question comes with one answer.
        assertTrue(waitFor(() -> activity.comments.size() == 1));
        assertEquals("How do we log a visit?", activity.classQuestion.title);

        tap(activity.commentHint);
        activity.replyDialog.setContent("One line a visit, with the customer name.");
        tap(activity.replyDialog.sendView);
        assertTrue(waitFor(() -> activity.comments.size() == 2));
        // The new answer is stored in the stub's comments collection.
        assertTrue(BackendServer.get().collection("comments").toString().contains("One line a visit, with the customer name."));
        tap(row(activity.listView, activity.listView.getHeaderViewsCount()).findViewById(R.id.mUpView)); // a like on the first answer
        // Index 0 of comments is the answer in the first row after the headers, the one just
        // liked.
        assertTrue(waitFor(() -> activity.comments.get(0).isHasAppraised()));
        ClassQuestionInfoActivity again = Robolectric.buildActivity(ClassQuestionInfoActivity.class, // reopened: shown liked, once
                new Intent().putExtra("classId", 502L).putExtra("subjectId", 5801L)).setup().get();
        assertTrue(waitFor(() -> again.comments.size() == 2));
        android.view.View liked = row(again.listView, again.listView.getHeaderViewsCount());
        // The reopened row shows the highlighted like icon and a count of 1, so the like was
        // stored and counted once.
        assertEquals(R.drawable.v4_pic_circle_icon_like_hl, org.robolectric.Shadows.shadowOf(((android.widget.ImageView) liked.findViewById(R.id.mIvUp)).getDrawable()).getCreatedFromResId());
        assertEquals("1", ((android.widget.TextView) liked.findViewById(R.id.mTvUp)).getText().toString());
    }

    /**
     * Fills the title and one choice row for each given choice, in order; rows beyond those stay
     * empty, and more choices than rows make getChildAt give nothing and the cast lookup throw.
     */
    private ClassPostVoteActivity openVote(String title, String... choices) {
        ClassPostVoteActivity activity = Robolectric.buildActivity(ClassPostVoteActivity.class, new Intent().putExtra("classId", 502L)).setup().get();
        activity.titleEdit.setText(title);
        for (int i = 0; i < choices.length; i++) {
            ((android.widget.EditText) activity.choicesLayout.getChildAt(i).findViewById(R.id.edt_content)).setText(choices[i]);
        }
        // The tap only starts the post; callers wait either for the screen to finish or for it to
        // stay.
        tap(activity.header.rightTextView);
        return activity;
    }

    @Test
    public void aVoteIsPostedToTheClass() throws Exception {
        ClassPostVoteActivity activity = openVote("Which day for the review?", "Monday", "Friday");
        assertTrue(waitFor(activity::isFinishing));
        // the class's votes tab lists it with its period, apart from the questions
        ClassInteractiveActivity interactive = Robolectric.buildActivity(ClassInteractiveActivity.class, new Intent().putExtra("classId", 502L)).setup().get();
        ListView list = votesTab(interactive);
        assertTrue(waitFor(() -> titles(list.getAdapter()).contains("Which day for the review?")));
        // Votes and questions list apart, so the seeded question must not show on the votes tab.
        assertFalse(titles(list.getAdapter()).contains("How do we log a visit?"));
        int posted = rowOf(list, "Which day for the review?");
        String shown = texts(row(list, posted));
        // The row shows the vote's end time after a tilde, formatted as MM/dd HH:mm from the post
        // screen's endTime.
        assertTrue(shown, shown.contains("~ " + activity.endTime.toString("MM/dd HH:mm")));
        // it opens with its options, takes her vote and shows it counted, also once reopened
        tap(row(list, posted));
        ClassVoteInfoActivity vote = next(interactive, ClassVoteInfoActivity.class);
        // Waits for the vote's one question item and for the submit button, which shows while she
        // has not voted.
        assertTrue(waitFor(() -> vote.voteHelper.questionItems.size() == 1 && vote.submitButton.getVisibility() == android.view.View.VISIBLE));
        tap(vote.voteHelper.questionItems.get(0).mLayoutOptions.getChildAt(1));
        tap(vote.submitButton);
        // As the only voter, her chosen option comes to 100%.
        assertTrue(waitFor(() -> texts(vote.voteContent).contains("100%")));
        // Rebuilt from the same intent so the counts and the hidden submit come from the backend,
        // not from the first screen's state.
        ClassVoteInfoActivity again = Robolectric.buildActivity(ClassVoteInfoActivity.class, vote.getIntent()).setup().get();
        assertTrue(waitFor(() -> texts(again.voteContent).contains("100%")));
        assertFalse(again.submitButton.isShown());
    }

    @Test
    public void herVoteDeletedFromItsMoreMenuLeavesTheVotesTab() throws Exception {
        ClassPostVoteActivity activity = openVote("Which room for the review?", "Room 5", "Room 7");
        assertTrue(waitFor(activity::isFinishing));
        ClassInteractiveActivity interactive = Robolectric.buildActivity(ClassInteractiveActivity.class, new Intent().putExtra("classId", 502L)).setup().get();
        ListView list = votesTab(interactive);
        assertTrue(waitFor(() -> titles(list.getAdapter()).contains("Which room for the review?")));
        int posted = rowOf(list, "Which room for the review?");
        tap(row(list, posted));
        ClassVoteInfoActivity vote = next(interactive, ClassVoteInfoActivity.class);
        assertTrue(waitFor(() -> vote.classQuestion != null));

        // The vote seeded with the fixtures stays listed while hers goes.
        deleteFromMoreMenu(vote.header.rightImageView, vote, list, "Which room for the review?", "Which day suits the team lunch?"); // her own vote
    }

    @Test
    public void aVoteWithAnEmptyChoiceIsNotPosted() throws Exception {
        // Votes are stored in the questions collection, so its size shows whether anything was
        // posted.
        int stored = BackendServer.get().collection("questions").size();
        // Only one choice is filled, so the second choice row stays empty and the vote must be
        // refused.
        ClassPostVoteActivity activity = openVote("Which day for the review?", "Monday");
        waitFor(() -> false);
        assertFalse(activity.isFinishing());
        assertEquals(stored, BackendServer.get().collection("questions").size());
    }

    @Test
    public void aClassVoteIsAnswered() throws Exception {
        ClassVoteInfoActivity activity = Robolectric.buildActivity(ClassVoteInfoActivity.class,
                new Intent().putExtra("classId", 502L).putExtra("subjectId", 5802L)).setup().get();
        assertTrue(waitFor(() -> activity.voteHelper.questionItems.size() == 1
                && activity.submitButton.getVisibility() == android.view.View.VISIBLE));
        assertEquals("Which day suits the team lunch?", activity.classQuestion.title);

        tap(activity.voteHelper.questionItems.get(0).mLayoutOptions.getChildAt(1));
        tap(activity.submitButton);
        // Submit hides once the answer is accepted.
        assertTrue(waitFor(() -> activity.submitButton.getVisibility() != android.view.View.VISIBLE));
        // The whole results collection is read as text, so the check does not depend on how each
        // stored result is shaped; the text is also the failure message.
        String stored = BackendServer.get().collection("results").toString();
        assertTrue(stored, stored.contains("voteSubject") && stored.contains("30512"));
    }
}
