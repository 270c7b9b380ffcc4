/*
 * Turns update-check outcomes into toasts: no update shows a fixed string resource and an error
 * shows its message. The proceed and dismiss events do nothing.
 */
package app.navigation;

import android.content.Context;

import com.sylefen.manager_dhcx.R;

import app.shortcut.UpdateManager;
import app.util.MessageUtils;

public final class ToastLoadListener implements UpdateManager.UpdateCallback {
    public final Context context;

    public ToastLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onProceed() {
    }

    @Override
    public void onNoUpdate() {
        MessageUtils.showToast(context.getString(R.string.more_activity_005));
    }

    @Override
    public void onError(String msg) {
        MessageUtils.showToast(msg);
    }

    @Override
    public void onDismiss() {
    }
}
