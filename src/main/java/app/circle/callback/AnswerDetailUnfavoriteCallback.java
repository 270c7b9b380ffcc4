/*
 * Handles the server reply to removing the answer from favorites. Success shows a toast, clears
 * the favorite flag and deselects the icon, undoing what AnswerDetailFavoriteCallback sets.
 * Failure only shows the message and leaves the flag and the icon unchanged.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

import app.http.callbacks.HttpCallback;

public class AnswerDetailUnfavoriteCallback extends HttpCallback {

    public final AnswerDetailActivity activity;

    @Override
    public void onSuccess(final String result, final int total, final String msg) {
        AnswerDetailActivity.showUnfavoriteToast(this.activity, activity.getString(R.string.circle_question_info_activity_003));
        AnswerDetailActivity.getAnswerVo(this.activity).setDoYouFavorite(false);
        AnswerDetailActivity.getFavoriteIcon(this.activity).setSelected(false);
    }

    @Override
    public void onFailure(final int code, final String msg) {
        AnswerDetailActivity.showUnfavoriteError(this.activity, msg);
    }

    public AnswerDetailUnfavoriteCallback(final AnswerDetailActivity activity) {
        this.activity = activity;
    }
}
