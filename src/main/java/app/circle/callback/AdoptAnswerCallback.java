/*
 * Handles the server reply to adopting an answer on the answer detail screen. On success it closes
 * the progress dialog, shows a confirmation, marks the held answer as adopted and updates the
 * views so the adopted badge shows and the adopt button goes away. On failure it only closes the
 * dialog and shows the server message.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import app.http.callbacks.HttpCallback;
import app.preferences.CompanyPrefs;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussQuestionMinVo;

public class AdoptAnswerCallback extends HttpCallback {

    private final AnswerDetailActivity activity;

    public AdoptAnswerCallback(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        activity.dismissProgressDialog();

        AnswerDetailActivity.showAdoptSuccess(activity,
                activity.getString(R.string.answer_detail_activity_017));

        // Updates the in-memory answer so its state matches the views changed below.
        AnswerDetailActivity.getAnswerVo(activity).setAdopted(true);

        AnswerDetailActivity.getAdoptedView(activity).setVisibility(View.VISIBLE);

        // show the award text when adopting earns one
        DiscussQuestionMinVo questionVo = AnswerDetailActivity.getAnswerVo(activity).getQuestionVo();
        // Example: an award of 5 is formatted into the award string together with the study icon.
        // An award of 0, or a missing question, leaves the award text as it was.
        if (questionVo != null && questionVo.getAdoptAward() > 0) {
            String formatted = activity.getString(R.string.answer_detail_activity_003,
                    questionVo.getAdoptAward(), CompanyPrefs.getStudyIcon());
            AnswerDetailActivity.getAdoptAwardText(activity).setText(formatted);
            AnswerDetailActivity.getAdoptAwardText(activity).setVisibility(View.VISIBLE);
        }

        // Hiding the button removes the way to adopt the same answer again from this screen.
        AnswerDetailActivity.getAdoptButton(activity).setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int code, String message) {
        activity.dismissProgressDialog();

        AnswerDetailActivity.showAdoptError(activity, message);
    }
}
