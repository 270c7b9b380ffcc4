/*
 * Opens a question screen from the circle home, posts an answer on PostAnswerActivity and waits
 * for the question's answer list to grow by one. The list must also contain the new text. The
 * question screen stays open throughout, so the growth can only come from the event the answer's
 * poster sends back to it.
 */
package app.ui.util;

import static org.junit.Assert.assertTrue;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.CircleTestBase;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Screens hear the events their posters post. */
public class EventJoinsTest extends CircleTestBase {

    @Test
    public void aQuestionListsTheAnswerJustPosted() throws Exception {
        // openFromCircleHome gives the intent that opens the question with this title from the
        // circle home.
        CircleQuestionInfoActivity question = Robolectric.buildActivity(CircleQuestionInfoActivity.class,
                openFromCircleHome("Where do I book a meeting room?")).setup().get();
        assertTrue(waitFor(() -> question.question != null && !question.answers.isEmpty()));
        // The count before posting is the baseline for the expected answers + 1.
        int answers = question.answers.size();
        tap(question.postAnswerText);
        PostAnswerActivity post = open(PostAnswerActivity.class);
        post.editorView.appendText("Room 3 can be booked at the front desk too.");
        // The header's right button sends the answer.
        tap(post.findViewById(R.id.mHeaderTvRight));
        // The post screen finishes only once the answer is sent.
        assertTrue(waitFor(post::isFinishing));
        // the answer's poster tells the question behind it, which lists its answers again
        assertTrue(waitFor(() -> question.answers.size() == answers + 1));
        assertTrue(question.answers.toString(), question.answers.stream().anyMatch(
                answer -> "Room 3 can be booked at the front desk too.".equals(answer.getContent())));
    }
}
