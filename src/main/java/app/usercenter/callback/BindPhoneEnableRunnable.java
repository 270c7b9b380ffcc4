/*
 * Runs when the countdown completes its action step: it turns the get-code button back on with its
 * idle label and installs a fresh text watcher that links the button to the phone input.
 */
package app.usercenter.callback;

import android.text.TextWatcher;
import android.widget.EditText;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.BingingPhoneActivity;

import app.ui.util.CommonUtils;
import io.reactivex.functions.Action;

public class BindPhoneEnableRunnable implements Action {

    private final BingingPhoneActivity activity;

    public BindPhoneEnableRunnable(final BingingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        BingingPhoneActivity.getGetCodeButton(activity).setEnabled(true);
        BingingPhoneActivity.getGetCodeButton(activity).setText(
                activity.getString(R.string.register_activity_010));
        // watchTextChanges gets the button and a one-element array holding the phone field. The
        // first element of the returned list is cast to TextWatcher and stored on the activity.
        BingingPhoneActivity.setPhoneTextWatcher(activity, (TextWatcher) CommonUtils.watchTextChanges(
                BingingPhoneActivity.getGetCodeButton(activity),
                new EditText[]{BingingPhoneActivity.getPhoneInput(activity)}).get(0));
    }

}
