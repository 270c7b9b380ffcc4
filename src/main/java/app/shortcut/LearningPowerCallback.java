/*
 * Handles the result of the request sent by LearningPowerShortcutListener: a failure shows the
 * error text as a toast, and a success has no visible effect.
 */
package app.shortcut;

import app.http.callbacks.HttpCallback;
import app.util.MessageUtils;

/**
 * 回调
 */
public class LearningPowerCallback extends HttpCallback {
    public final LearningPowerShortcutListener owner;

    public LearningPowerCallback(LearningPowerShortcutListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int flag, String errMsg) {
        MessageUtils.showToast(errMsg);
    }

    @Override
    public void onSuccess(String result, int flag, String message) {

    }


}
