/*
 * Opens the topic info screen for one subject when the adapter's display mode is 2, and otherwise
 * shows a toast and returns. It builds the Intent itself, taking one context from the adapter for
 * the Intent and another for starting it.
 */
package app.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import app.util.MessageUtils;

/**
 * 话题 点击监听器
 */
public class TopicInfoClick implements View.OnClickListener {

    public final DiscussAdapter adapter;
    public final DiscussSubject2MiniVo subject;

    public TopicInfoClick(DiscussAdapter adapter, DiscussSubject2MiniVo subjectVo) {
        this.adapter = adapter;
        this.subject = subjectVo;
    }

    @Override
    public void onClick(View v) {
        if (DiscussAdapter.getDisplayMode(adapter) != 2) {
            MessageUtils.showToast(DiscussAdapter.contextForTopicToast(adapter).getString(R.string.topic_adapter_007));
            return;
        }

        Intent intent = new Intent(DiscussAdapter.contextForTopicIntent(adapter), CircleTopicInfoActivity.class);
        // The id travels as a string under the "SubjectId" extra, so the receiving screen has to
        // read it as a string extra.
        intent.putExtra("SubjectId", String.valueOf(subject.getSubjectId()));
        DiscussAdapter.contextForTopicStart(adapter).startActivity(intent);
    }
}
