/*
 * Opens the answer detail screen for one answer row. The adapter that builds the row creates this
 * listener with that row's subject, and a click passes the adapter's item context and the
 * subject's id to AnswerDetailActivity.launch.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

public class AnswerClickListener implements View.OnClickListener {

    public final CircleQuestionInfoActivity.AnswerAdapter host;
    public final DiscussSubject2MiniVo subject;

    public AnswerClickListener(CircleQuestionInfoActivity.AnswerAdapter host, DiscussSubject2MiniVo subject) {
        this.host = host;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        AnswerDetailActivity.launch(host.getItemContext(),
                subject.getSubjectId());
    }

}
