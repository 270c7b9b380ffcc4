package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import stubserver.BackendServer;

/** Questions and answers: read a question and its answers, read an answer, answer, ask. */
public class QuestionJobsTest extends CircleTestBase {

    CircleQuestionInfoActivity openQuestion() throws Exception {
        CircleQuestionInfoActivity question = Robolectric.buildActivity(CircleQuestionInfoActivity.class,
                openFromCircleHome("Where do I book a meeting room?")).setup().get();
        assertTrue(waitFor(() -> question.question != null && !question.answers.isEmpty()));
        return question;
    }

    @Test
    public void readsAQuestionWithItsAnswersAndOpensAnAnswer() throws Exception {
        CircleQuestionInfoActivity question = openQuestion();
        assertTrue(shows(question.getWindow().getDecorView(), "Where do I book a meeting room?"));
        ListView list = question.listView;
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Intent next = Shadows.shadowOf(question).getNextStartedActivity();
        AnswerDetailActivity answer = Robolectric.buildActivity(AnswerDetailActivity.class, next).setup().get();
        assertTrue(waitFor(() -> answer.answerVo != null
                && shows(answer.getWindow().getDecorView(), "Use the booking page on the intranet.")));
    }

    PostAnswerActivity openAnswerEditor() throws Exception {
        CircleQuestionInfoActivity question = openQuestion();
        question.postAnswerText.performClick();
        return Robolectric.buildActivity(PostAnswerActivity.class,
                Shadows.shadowOf(question).getNextStartedActivity()).setup().get();
    }

    @Test
    public void answersAQuestion() throws Exception {
        PostAnswerActivity post = openAnswerEditor();
        post.editorView.appendText("Room 3 can be booked at the front desk too.");
        post.findViewById(R.id.mHeaderTvRight).performClick();
        assertTrue(waitFor(post::isFinishing));
        assertTrue(BackendServer.get().collection("answers").toString().contains("Room 3 can be booked at the front desk too."));
    }

    @Test
    public void anAnswerShorterThanFifteenCharactersIsNotSent() throws Exception {
        PostAnswerActivity post = openAnswerEditor();
        int answers = BackendServer.get().collection("answers").size();
        post.editorView.appendText("Room 3.");
        post.findViewById(R.id.mHeaderTvRight).performClick();
        settle();
        assertFalse(post.isFinishing());
        assertEquals(answers, BackendServer.get().collection("answers").size());
    }

    PostQuestionActivity openAsk() throws Exception {
        PostQuestionActivity ask = Robolectric.buildActivity(PostQuestionActivity.class, openFromPostMenu(R.id.mTvPostQA)).setup().get();
        assertTrue(waitFor(() -> ask.circleSelector.getSelectedCircle() != null));
        return ask;
    }

    @Test
    public void asksAQuestionInTheChosenCircle() throws Exception {
        PostQuestionActivity ask = openAsk();
        ask.editTitle.setText("Is there parking for bikes?");
        ask.editContent.setText("I cycle to work and wonder where to leave my bike.");
        ask.findViewById(R.id.mHeaderTvRight).performClick();
        assertTrue(waitFor(ask::isFinishing));
        assertTrue(BackendServer.get().collection("discussquestions").toString().contains("Is there parking for bikes?"));
    }

    @Test
    public void aQuestionWithoutTitleIsNotAsked() throws Exception {
        PostQuestionActivity ask = openAsk();
        int questions = BackendServer.get().collection("discussquestions").size();
        ask.editContent.setText("I cycle to work and wonder where to leave my bike.");
        ask.findViewById(R.id.mHeaderTvRight).performClick();
        settle();
        assertFalse(ask.isFinishing());
        assertEquals(questions, BackendServer.get().collection("discussquestions").size());
    }
}
