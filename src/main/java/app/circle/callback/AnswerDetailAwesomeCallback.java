/*
 * Handles the server reply to a like on the answer detail screen. On success it shows a toast,
 * marks the answer's value object as liked, raises its like count by one and refreshes the icon
 * and count label from that object. On failure it only reports the message and changes no state.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

import app.http.callbacks.HttpCallback;

public class AnswerDetailAwesomeCallback extends HttpCallback {
    public final AnswerDetailActivity activity;

    @Override
    public void onSuccess(final String result, final int total, final String msg) {
        AnswerDetailActivity.showAwesomeToast(this.activity, activity.getString(R.string.topic_adapter_004));
        AnswerDetailActivity.getAnswerVo(this.activity).setDoYouAwesomed(true);
        AnswerDetailActivity.getAnswerVo(this.activity).setAwesomeCount(AnswerDetailActivity.getAnswerVo(this.activity).getAwesomeCount() + 1);
        AnswerDetailActivity.getAwesomeIcon(this.activity).setSelected(true);
        // The label is formatted from the count already raised above, so an answer that had 4
        // likes now shows the formatted value of 5.
        AnswerDetailActivity.getAwesomeCountText(this.activity).setText(AnswerDetailActivity.formatCountText(this.activity, AnswerDetailActivity.getAnswerVo(this.activity).getAwesomeCount()));
    }

    @Override
    public void onFailure(final int code, final String msg) {
        AnswerDetailActivity.showAwesomeError(this.activity, msg);
    }

    public AnswerDetailAwesomeCallback(final AnswerDetailActivity activity) {
        this.activity = activity;
    }
}
