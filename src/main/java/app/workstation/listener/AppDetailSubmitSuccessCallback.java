/*
 * After a submission succeeds, switches the app detail screen to its submitted state. It updates
 * the cached info, swaps which controls are visible, clears the header's right action, posts
 * events and refreshes everything. On failure it hides progress and shows the message.
 */
package app.workstation.listener;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.EventPoster;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailSubmitSuccessCallback extends HttpCallback {

    public final WorkstationAppDetailActivity activity;

    public AppDetailSubmitSuccessCallback(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        activity.dismissProgressDialog();
        WorkstationAppDetailActivity.showReplyToast(activity, activity.getString(R.string.workstation_app_detail_activity_026));
        // The cached info is updated so later reads on this screen see submit state 1 and, when
        // userAuth exists, recall 0.
        WorkstationAppDetailActivity.getAppsInfo(activity).setSubmitState(1);
        if (WorkstationAppDetailActivity.getAppsInfo(activity).getUserAuth() != null) {
            WorkstationAppDetailActivity.getAppsInfo(activity).getUserAuth().setRecall(0);
        }
        WorkstationAppDetailActivity.getTvRescinded(activity).setVisibility(View.VISIBLE);
        WorkstationAppDetailActivity.getReEditorView(activity).setVisibility(View.VISIBLE);
        WorkstationAppDetailActivity.getOperationLayout(activity).setVisibility(View.GONE);
        WorkstationAppDetailActivity.getCommentHint(activity).setVisibility(View.GONE);
        WorkstationAppDetailActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
        // Right image 0 and a null click listener leave the header's right side with no action.
        WorkstationAppDetailActivity.getHeader(activity).setRightImage(0);
        WorkstationAppDetailActivity.getHeader(activity).setRightClickListener(null);
        // Posts a plain event and an id-tagged one with id 0 before refreshAllStatic reloads the
        // screen.
        EventPoster.postEvent();
        EventPoster.postEventWithId(0L);
        WorkstationAppDetailActivity.refreshAllStatic(activity);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        activity.dismissProgressDialog();
        WorkstationAppDetailActivity.showScoreToast(activity, msg);
    }

}
