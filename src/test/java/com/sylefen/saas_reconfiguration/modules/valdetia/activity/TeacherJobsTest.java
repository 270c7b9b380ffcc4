/*
 * Walks the teacher list opened from the home page's shortcut grid: a teacher's detail page with
 * tags and a message board, a reply posted from the teacher's own account, and the search screen's
 * matching and blank-keyword handling. Each screen is built from the intent the previous one
 * started. List taps add the ListView's header count to a data index.
 */
package com.sylefen.saas_reconfiguration.modules.valdetia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Teachers: the list, a search, a teacher's page. */
public class TeacherJobsTest extends SignedIn {

    /** The list as the study page's "Teachers" shortcut opens it (TeacherShortcutClick). */
    static TeacherActivity openList() throws Exception {
        return openList("alice", "alice123");
    }

    /**
     * Signs in with the given account, so the same helper serves both the visitor and the teacher
     * in one test; grid child 3 must be the shortcut that starts TeacherActivity.
     */
    static TeacherActivity openList(String account, String password) throws Exception {
        HomeActivity home = HomeTest.openHome(account, password);
        android.view.ViewGroup grid = HomeTest.recommendedPage(home).shortcutGrid;
        tap(grid.getChildAt(3));
        return next(home, TeacherActivity.class);
    }

    @Test
    public void theListOpensATeachersPage() throws Exception {
        TeacherActivity list = openList();
        assertTrue(waitFor(() -> list.teacherList.stream().anyMatch(t -> "Bob Li".equals(t.getName()))));
        // A linear search for the named teacher's index; the wait above guarantees that the loop
        // stops inside the list.
        int bob = 0;
        while (!"Bob Li".equals(list.teacherList.get(bob).getName())) {
            bob++;
        }
        // ListView positions count the header views first: with one header and the teacher at
        // index 2, row 3 is tapped.
        tap(row(list.listView, bob + list.listView.getHeaderViewsCount()));
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(TeacherDetailInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1002L, page.getLongExtra("teacherId", 0));

        TeacherDetailInfoActivity detail = Robolectric.buildActivity(TeacherDetailInfoActivity.class, page).setup().get();
        assertTrue(waitFor(() -> "Bob Li".contentEquals(detail.nameText.getText())));
        // his tags show as tags, and the message bar opens his messages
        assertEquals("Coaching", ((android.widget.TextView) detail.tagLayout.getChildAt(1).findViewById(R.id.mTvItem)).getText().toString());
        tap(detail.messageLayout);
        assertEquals(android.view.View.VISIBLE, detail.messageListLayout.getVisibility());
        // alice leaves two messages there: each is listed on his board under her name, newest first, the first kept
        for (String words : new String[]{"Thanks for the coaching tips", "See you at the next session"}) {
            tap(detail.messageTips);
            detail.replyDialog.contentEdit.setText(words);
            tap(detail.replyDialog.sendView);
            // The newest message is always the first data row, so each pass checks that row for
            // the words just sent; (?s) lets .* span the lines of the row's texts.
            assertTrue(waitFor(() -> texts(row(detail.listView, detail.listView.getHeaderViewsCount())).matches("(?s)Alice\n.*" + words + "\n.*")));
        }
        // After both sends the first message sits one row lower, which shows it was kept and
        // ordered below the newer one.
        assertTrue(texts(row(detail.listView, detail.listView.getHeaderViewsCount() + 1)).contains("Thanks for the coaching tips"));

        // Bob answers her latest message on his board: his reply is listed first, under her message and her name
        TeacherDetailInfoActivity his = bobsPage(openList("bob", "bob123"));
        tap(his.messageLayout);
        // The two comments are the ones left above; the reply icon on the first data row answers
        // the latest message.
        assertTrue(waitFor(() -> his.comments.size() == 2));
        tap(row(his.listView, his.listView.getHeaderViewsCount()).findViewById(R.id.mResView));
        his.replyDialog.contentEdit.setText("Glad to, see you there");
        tap(his.replyDialog.sendView);
        assertTrue(waitFor(() -> his.comments.size() == 3));
        android.view.View reply = row(his.listView, his.listView.getHeaderViewsCount());
        String shown = texts(reply) + "|" + texts(reply.findViewById(R.id.mRepContent));
        // The row text and the quoted message text are joined with | so that one regex checks the
        // reply above the quoted message, and the quote must also be visible.
        assertTrue(shown, shown.matches("(?s)Bob\n.*Glad to, see you there\n.*[|]Alice\n.*See you at the next session.*") && reply.findViewById(R.id.mRepContent).isShown());
    }

    /** Bob's page, opened from his row in the list. */
    static TeacherDetailInfoActivity bobsPage(TeacherActivity list) throws Exception {
        // The same search as in the test above; the wait ensures the teacher has loaded, so the
        // index loop ends within the list.
        assertTrue(waitFor(() -> list.teacherList.stream().anyMatch(t -> "Bob Li".equals(t.getName()))));
        int bob = 0;
        while (!"Bob Li".equals(list.teacherList.get(bob).getName())) {
            bob++;
        }
        tap(row(list.listView, bob + list.listView.getHeaderViewsCount()));
        return next(list, TeacherDetailInfoActivity.class);
    }

    @Test
    public void aSearchFindsTheTeacherByName() throws Exception {
        TeacherActivity list = openList();
        tap(list.findViewById(R.id.mHeaderIvRight));
        SearchTeacherActivity search = next(list, SearchTeacherActivity.class);
        search.keywordEdit.setText("coach");
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Exactly one result must come back for this keyword, and it must be that teacher.
        assertTrue(waitFor(() -> search.teacherList.size() == 1));
        assertEquals("Bob Li", search.teacherList.get(0).getName());
    }

    @Test
    public void anEmptySearchIsNotSent() throws Exception {
        TeacherActivity list = openList();
        tap(list.findViewById(R.id.mHeaderIvRight));
        SearchTeacherActivity search = next(list, SearchTeacherActivity.class);
        assertEquals(search.getString(R.string.scho_search_input_hint), String.valueOf(search.keywordEdit.getHint()));
        // Spaces alone count as empty: the hint is shown as a toast and no search fills the list.
        search.keywordEdit.setText("  ");
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.scho_search_input_hint),
                String.valueOf(((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mTvToast)).getText()));
        assertTrue(search.teacherList.isEmpty());
    }
}
