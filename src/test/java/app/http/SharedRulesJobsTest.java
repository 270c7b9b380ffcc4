/*
 * End-to-end tests with signed-in users that post or open content through the real screens and
 * read it back as the backend returns it. One test posts a comment and checks its author name and
 * server time. One opens the most read course and checks its single linked activity. One opens the
 * Mine page's comment tab and checks that only the caller's comments are listed. The inherited
 * helpers (signIn, tap, next, waitFor, settle) drive the screens, and waitFor covers each
 * asynchronous load before anything is read.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.CircleTestBase;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyDynamicActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseRankActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import app.circle.fragment.MyCommentFragment;
import app.comment.dialog.CommentDialog;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

/** What the app posts is read back as a backend gives it: with its author and date; "my" lists hold the caller's own. */
public class SharedRulesJobsTest extends CircleTestBase {

    /** The most read course (Welcome to the Company), opened from home's Top courses by the user. */
    static CourseInfoActivity mostReadCourse(String account, String password) throws Exception {
        HomeActivity home = HomeTest.openHome(account, password);
        tap(HomeTest.recommendedPage(home).shortcutGrid.getChildAt(0)); // Top courses
        // Picks up the CourseRankActivity that the shortcut tap started from home.
        CourseRankActivity ranks = next(home, CourseRankActivity.class);
        // The first fragment is the "read" ranking; its ListView is looked up inside that
        // fragment's view.
        ListView read = (ListView) ranks.fragments.get(0).getView().findViewById(R.id.mListView);
        // Header rows come first in a ListView, so the first course row sits at index
        // getHeaderViewsCount().
        tapRow(read, read.getHeaderViewsCount());
        CourseInfoActivity course = next(ranks, CourseInfoActivity.class);
        // The course details load asynchronously; the matching title marks them as loaded.
        assertTrue(waitFor(() -> "Welcome to the Company".contentEquals(course.titleText.getText())));
        return course;
    }

    @Test
    public void aCommentIsListedWithItsAuthorAndDate() throws Exception {
        signIn("bob", "bob123");
        // as the course lists open a course (CourseStudyClickListener)
        CourseInfoActivity course = org.robolectric.Robolectric.buildActivity(CourseInfoActivity.class, new android.content.Intent()
                .putExtra("courseId", 201L).putExtra("state", -1).putExtra("flag", "study")).setup().get();
        assertTrue(waitFor(() -> "Welcome to the Company".contentEquals(course.titleText.getText())));
        tap(course.commentInput);
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        dialog.contentEdit.setText("Short and useful");
        // Taken just before sending: the comment's createTime must fall in [sent - 1000, now],
        // e.g. sent = 50_000 accepts 49_000 up to the current time, allowing a second of clock
        // difference between app and backend.
        long sent = System.currentTimeMillis();
        tap(dialog.sendView);
        // The comment list refreshes after the post returns, so the new remark is waited for
        // rather than read at once.
        assertTrue(waitFor(() -> course.comments.stream().anyMatch(c -> "Short and useful".equals(c.getCommentRemark()))));
        NewCommentVo mine = course.comments.stream().filter(c -> "Short and useful".equals(c.getCommentRemark())).findFirst().get();
        // The author comes back as the display name "Bob", not the account "bob".
        assertEquals("Bob", mine.getUserName());
        assertTrue(mine.getCreateTime() >= sent - 1000 && mine.getCreateTime() <= System.currentTimeMillis());
    }

    @Test
    public void aCourseShowsItsActivity() throws Exception {
        // one object for the course's activities
        CourseInfoActivity course = mostReadCourse("alice", "alice123");
        // Waits for three things at once: the adapter is created, it holds exactly one activity,
        // and the related section is visible.
        assertTrue(waitFor(() -> course.activityAdapter != null && course.activityAdapter.getCount() == 1 && course.relatedLayout.isShown()));
        assertEquals("Safety Month", course.activityAdapter.getItem(0).getActivityName());
        android.view.View activityRow = row(course.activityList, 0).findViewById(R.id.rl_activity); // holds its label and name
        activityRow.requestRectangleOnScreen(new android.graphics.Rect(0, 0, activityRow.getWidth(), activityRow.getHeight()), true); // scrolled to
        // No assertion follows: the test passes as long as tapping the row raises nothing.
        tap(activityRow);
    }

    @Test
    public void myCommentsAreTheCallersOnly() throws Exception {
        tap(openCircleTab().mIvMine);
        MyDynamicActivity mine = open(MyDynamicActivity.class);
        // The third tab (index 2) is the comments tab, and its fragment sits at the same index in
        // mine.fragments.
        tap(mine.tabSelector.tabViews.get(2));
        MyCommentFragment comments = (MyCommentFragment) mine.fragments.get(2);
        assertTrue(waitFor(() -> !comments.getComments().isEmpty()));
        // Lets the remaining loads finish so the list is complete before its texts are collected.
        settle();
        List<String> texts = comments.getComments().stream().map(c -> c.getCommentRemark()).collect(Collectors.toList());
        // The list's own text is the failure message, so a failing run shows what was listed.
        assertTrue(texts.toString(), texts.contains("The welcome lunch was great."));
        assertFalse(texts.toString(), texts.contains("Ask your buddy for a tour.")); // bob's
    }
}
