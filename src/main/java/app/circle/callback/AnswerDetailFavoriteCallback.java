/*
 * Handles the server reply to favoriting the answer. Success shows a toast, sets the answer's
 * favorite flag and selects the favorite icon, so the model and the view agree. Failure only shows
 * the message.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

import app.http.callbacks.HttpCallback;

public class AnswerDetailFavoriteCallback extends HttpCallback {

    public final AnswerDetailActivity activity;

    @Override
    public void onFailure(final int code, final String msg) {
        AnswerDetailActivity.showFavoriteError(this.activity, msg);
    }

    @Override
    public void onSuccess(final String result, final int total, final String msg) {
        AnswerDetailActivity.showFavoriteToast(this.activity, activity.getString(R.string.circle_question_info_activity_011));
        AnswerDetailActivity.getAnswerVo(this.activity).setDoYouFavorite(true);
        // AnswerDetailUnfavoriteCallback clears this same selected state.
        AnswerDetailActivity.getFavoriteIcon(this.activity).setSelected(true);
    }

    public AnswerDetailFavoriteCallback(final AnswerDetailActivity activity) {
        this.activity = activity;
    }
}
