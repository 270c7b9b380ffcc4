/*
 * Forwards a click on an answer row's like control to the owning adapter. It passes the subject
 * captured when the row was bound, so the like is applied to that answer.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

public class SubjectLikeClickListener implements View.OnClickListener {

    public final CircleQuestionInfoActivity.AnswerAdapter host;
    public final DiscussSubject2MiniVo subject;

    public SubjectLikeClickListener(CircleQuestionInfoActivity.AnswerAdapter host, DiscussSubject2MiniVo subject) {
        this.host = host;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        host.callLikeAnswer(subject);
    }

}
