/*
 * Receives each tick of the bind-phone countdown and rewrites the get-code button's label on the
 * held activity with the seconds left.
 */
package app.usercenter.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.BingingPhoneActivity;

import io.reactivex.functions.Consumer;

public class BindPhoneCountdownConsumer implements Consumer<Long> {

    private final BingingPhoneActivity activity;

    public BindPhoneCountdownConsumer(final BingingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(final Long time) throws Exception {
        // The label is the string resource formatted with 60 minus the tick, so tick 5 shows 55
        // and tick 60 shows 0.
        BingingPhoneActivity.getGetCodeButton(activity).setText(
                activity.getString(R.string.register_activity_009, 60 - time));
    }

}
