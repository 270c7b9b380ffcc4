/*
 * Opens ClassVoteInfoActivity for the vote a row was bound to, taking context and classId from the
 * VoteAdapter.
 */
package app.classroom.stats;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

public class VoteItemClickListener implements View.OnClickListener {
    private final ClassVoteListFragment.VoteAdapter adapter;
    /**
     * The row's item, captured when the row was bound, so each click opens the subject that row
     * showed.
     */
    private final DiscussSubjectMiniVo subject;

    public VoteItemClickListener(ClassVoteListFragment.VoteAdapter adapter, DiscussSubjectMiniVo item) {
        this.adapter = adapter;
        this.subject = item;
    }

    @Override
    public void onClick(View v) {
        // classId is read from the adapter when the click happens, not when the listener is made.
        ClassVoteInfoActivity.start(adapter.getContext(), adapter.getClassId(), subject.getSubjectId());
    }
}
