/*
 * Handles the sign-in statistics response. On success it replaces the activity's date list with
 * the parsed entries, writes the signed-day count text and redraws the adapter. On failure it
 * shows the message. Both paths finish the list's refresh state.
 */
package app.project.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.MoreSignInPersonStatisticalActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignDateVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class SignInStatsRequestCallback extends HttpCallback {

    public final MoreSignInPersonStatisticalActivity activity;

    public SignInStatsRequestCallback(MoreSignInPersonStatisticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        // The list is cleared before addAll, so each load replaces the data instead of appending
        // to it.
        MoreSignInPersonStatisticalActivity.getDateList(activity).clear();
        MoreSignInPersonStatisticalActivity.getDateList(activity).addAll(GsonUtils.fromJsonArray(content, ClassSignDateVo[].class));
        // The callback's code argument is the number formatted into the signed-day text, so a code
        // of 12 shows 12 signed days.
        MoreSignInPersonStatisticalActivity.getSignedDayCountView(activity).setText(activity.getString(R.string.more_sign_in_person_statistical_activity_002, code));
        MoreSignInPersonStatisticalActivity.getAdapter(activity).notifyDataSetChanged();
        // refreshList runs on both paths, so the list's refresh state ends whether or not the
        // request succeeded.
        MoreSignInPersonStatisticalActivity.refreshList(activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        MoreSignInPersonStatisticalActivity.showMessage(activity, msg);
        MoreSignInPersonStatisticalActivity.refreshList(activity);
    }
}
