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

/** Project class interaction: a question posted to the class shows in its questions list. */
public class ClassInteractiveJobsTest extends SignedIn {

    private ClassPostQuestionActivity openPost() {
        return Robolectric.buildActivity(ClassPostQuestionActivity.class, new Intent().putExtra("classId", 502L)).setup().get();
    }

    @Test
    public void aPostedQuestionIsListedInTheClass() throws Exception {
        ClassPostQuestionActivity post = openPost();
        post.titleEditText.setText("Discounts for returning buyers?");
        post.contentEditText.setText("May we offer a discount to customers who come back?");
        post.header.rightTextView.performClick();
        assertTrue(waitFor(post::isFinishing));

        ClassInteractiveActivity activity = Robolectric.buildActivity(ClassInteractiveActivity.class,
                new Intent().putExtra("classId", 502L)).setup().get();
        ClassQuestionListFragment questions = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClassQuestionListFragment) {
                questions = (ClassQuestionListFragment) fragment;
            }
        }
        ListView list = questions.getView().findViewById(R.id.mListView);
        assertTrue(waitFor(() -> list.getAdapter() != null && titles(list.getAdapter()).contains("Discounts for returning buyers?")));
    }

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
        int stored = BackendServer.get().collection("questions").size();
        post.titleEditText.setText("Discounts for returning buyers?");
        post.contentEditText.setText("Discounts?");
        post.header.rightTextView.performClick();
        waitFor(() -> false);
        assertFalse(post.isFinishing());
        assertEquals(stored, BackendServer.get().collection("questions").size());
    }
}
