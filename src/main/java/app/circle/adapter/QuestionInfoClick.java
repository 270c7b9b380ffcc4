/*
 * Opens the question info screen for one subject's id when the adapter's display mode is 2.
 * Otherwise it shows the same toast text as the other detail handlers.
 */
package app.circle.adapter;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import app.util.MessageUtils;

public class QuestionInfoClick implements View.OnClickListener {

    public final DiscussAdapter adapter;
    public final DiscussSubject2MiniVo subject;

    public QuestionInfoClick(DiscussAdapter adapter, DiscussSubject2MiniVo subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        // Every mode value other than 2 ends here with a toast and no navigation.
        if (DiscussAdapter.getDisplayMode(adapter) != 2) {
            MessageUtils.showToast(DiscussAdapter.contextForQuestionToast(adapter).getString(R.string.topic_adapter_007));
        } else {
            CircleQuestionInfoActivity.launch(DiscussAdapter.contextForQuestionLaunch(adapter), subject.getSubjectId());
        }
    }
}
