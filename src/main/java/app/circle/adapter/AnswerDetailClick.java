/*
 * Opens the answer detail screen for one subject, but only when the adapter's display mode is 2;
 * in any other mode it shows a toast instead. The mode and both contexts come from the adapter's
 * static accessors.
 */
package app.circle.adapter;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import app.util.MessageUtils;

public class AnswerDetailClick implements View.OnClickListener {

    public final DiscussAdapter adapter;
    public final DiscussSubject2MiniVo subject;

    public AnswerDetailClick(DiscussAdapter adapter, DiscussSubject2MiniVo subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        if (DiscussAdapter.getDisplayMode(adapter) != 2) {
            MessageUtils.showToast(DiscussAdapter.contextForAnswerToast(adapter).getString(R.string.topic_adapter_007));
        } else {
            // The subject is fixed when the listener is built, so a recycled row needs a new
            // listener to open a different subject.
            AnswerDetailActivity.launch(DiscussAdapter.contextForAnswerLaunch(adapter), subject.getSubjectId());
        }
    }
}
