/*
 * Click handler that launches another app by package name. Only when a launch intent is found does
 * it also send a request, whose result goes to LearningPowerCallback.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.util.MessageUtils;

import com.sylefen.manager_dhcx.R;

public final class LearningPowerShortcutListener implements View.OnClickListener {

    public final Context context;

    public LearningPowerShortcutListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(final View v) {
        SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_LEARNING_POWER");

        Intent intent = CommonUtils.getLauncherIntent(context, "cn.xuexi.android");
        // On a null intent, the toast is shown and the method returns before any request is made.
        if (intent == null) {
            MessageUtils.showToast(context.getString(R.string.shortcut_utils_004));
            return;
        }
        ApiClient.requestLearningPower(new LearningPowerCallback(this));
        // NEW_TASK lets the other app start in its own task from any context. The request is not
        // awaited before launching.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);

    }
}
