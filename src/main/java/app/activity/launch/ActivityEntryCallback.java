/*
 * Handles the activity-detail response requested by ActivityNavigator.fetchAndOpen. It hides the
 * loading indicator, parses the JSON into an activity object, and then either shows a one-button
 * dialog or navigates. An empty response or a blocking stage/pass state ends in a dialog whose
 * listener sends a GG entrance back to the home screen. Otherwise the entrance type chooses
 * between routing by activity type, a home-plus-detail stack, or the detail screen alone. The
 * three dialog listeners receive this instance and read its public context and entrance fields.
 */
package app.activity.launch;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ActivityDetailInfoVo;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ActivityInfoVo;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.AdvertisingActivity;

import app.dialog.ConfirmDialog;
import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

import org.json.JSONObject;

public final class ActivityEntryCallback extends JsonResponseCallback {
    /**
     * Used for dialogs, string lookup and starting screens; for a GG entrance it must be an
     * AdvertisingActivity, because the code below casts it to that type.
     */
    public final Context context;
    public final String enterObjType;
    public final String enterObjId;

    public ActivityEntryCallback(Context context, String enterObjType, String enterObjId) {
        this.context = context;
        this.enterObjType = enterObjType;
        this.enterObjId = enterObjId;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        MessageUtils.dismissLoading();
        final ActivityInfoVo acv = GsonUtils.fromJson2(response.toString(), ActivityDetailInfoVo.class);
        // An empty JSON object (length 0) gets a single-button dialog instead of navigation;
        // pressing the button only leads anywhere when the entrance is GG.
        if (response.length() == 0) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context, context.getString(R.string.activity_utils_001), new RetryDialogListener(ActivityEntryCallback.this));
            confirmDialog.setForceDismiss(true);
            confirmDialog.setOnlySure();
            confirmDialog.show();
        } else {
            // Stage 1, or stage 3 with isPassed 0, also stops here with a dialog; every other
            // stage/pass combination falls through to navigation.
            if (acv.getActivityStage() == 1) {
                ConfirmDialog confirmDialog = new ConfirmDialog(context, context.getString(R.string.activity_utils_002), new StageRetryListener(ActivityEntryCallback.this));
                confirmDialog.setForceDismiss(true);
                confirmDialog.setOnlySure();
                confirmDialog.show();
            } else if (acv.getActivityStage() == 3 && acv.getIsPassed() == 0) {
                ConfirmDialog confirmDialog = new ConfirmDialog(context, context.getString(R.string.activity_utils_001), new PassRetryListener(ActivityEntryCallback.this));
                confirmDialog.setForceDismiss(true);
                confirmDialog.setOnlySure();
                confirmDialog.show();
            } else {
                // KC entries are routed by the activity's own type through openActivity rather
                // than opening the detail screen.
                if ("KC".equals(enterObjType)) {
                    ActivityNavigator.openActivity(context, acv, enterObjType, enterObjId);
                } else if ("GG".equals(enterObjType)) {
                    // Coming from the advertising screen, HomeActivity is placed beneath
                    // ActivityInfoActivity so Back from the detail lands on home, and the ad
                    // screen is then finished.
                    Intent[] intents = new Intent[2];
                    intents[0] = new Intent(context, HomeActivity.class);
                    intents[1] = new Intent(context, ActivityInfoActivity.class);
                    intents[1].putExtra("actinfo", acv);
                    intents[1].putExtra("enterObjType", enterObjType);
                    intents[1].putExtra("enterObjId", enterObjId);
                    context.startActivities(intents);
                    ((AdvertisingActivity) context).finish();
                } else {
                    Intent intent = new Intent(context, ActivityInfoActivity.class);
                    intent.putExtra("actinfo", acv);
                    intent.putExtra("enterObjType", enterObjType);
                    intent.putExtra("enterObjId", enterObjId);
                    context.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void showNetworkError(int statusCode, String content) {
        super.showNetworkError(statusCode, content);
        MessageUtils.showToast(content);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        MessageUtils.dismissLoading();
    }
}
