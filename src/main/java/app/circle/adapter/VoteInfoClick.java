/*
 * Opens the vote info screen for one subject when the adapter's display mode is 2, and shows a
 * toast otherwise. It builds an explicit Intent to the vote activity with one adapter-supplied
 * context and starts it from another.
 */
package app.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import app.util.MessageUtils;

/**
 * 投票 点击监听器
 */
public class VoteInfoClick implements View.OnClickListener {

    public final DiscussAdapter adapter;
    public final DiscussSubject2MiniVo subject;

    public VoteInfoClick(DiscussAdapter adapter, DiscussSubject2MiniVo subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        if (DiscussAdapter.getDisplayMode(adapter) != 2) {
            MessageUtils.showToast(DiscussAdapter.contextForVoteToast(adapter).getString(R.string.topic_adapter_007));
        } else {
            Intent intent = new Intent(DiscussAdapter.contextForVoteIntent(adapter), CircleVoteInfoActivity.class);
            // The subject id is converted to text, so an id of 42 is sent as "42" in the SubjectId
            // extra.
            intent.putExtra("SubjectId", String.valueOf(subject.getSubjectId()));
            DiscussAdapter.contextForVoteStart(adapter).startActivity(intent);
        }
    }
}
