/*
 * Handles the server reply to a like ("awesome") request on one answer. On success it shows a
 * confirmation toast, marks the subject as liked, increments its like count locally and redraws
 * the adapter. On failure it shows only an error toast and leaves the subject unchanged.
 */
package app.circle.callback;

import app.http.callbacks.HttpCallback;
import app.util.MessageUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

public class AwesomeCallback extends HttpCallback {

    public final CircleQuestionInfoActivity.AnswerAdapter host;
    public final DiscussSubject2MiniVo subject;

    public AwesomeCallback(CircleQuestionInfoActivity.AnswerAdapter host, DiscussSubject2MiniVo subject) {
        this.host = host;
        this.subject = subject;
    }

    @Override
    public void onSuccess(String t, int totalNum, String extraData) {
        MessageUtils.showToast(
                host.getRowContext()
                        .getString(R.string.topic_adapter_004));
        subject.setDoYouAwesomed(true);
        // The count is bumped locally rather than reloaded, so the row updates without another
        // request; for example, 4 becomes 5.
        subject.setAwesomeCount(subject.getAwesomeCount() + 1);
        host.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        MessageUtils.showToast(
                host.getViewContext()
                        .getString(R.string.topic_adapter_005));
    }

}
