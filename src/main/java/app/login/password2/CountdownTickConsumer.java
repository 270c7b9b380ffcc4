/*
 * Updates the code button label on every countdown tick with the seconds left.
 */
package app.login.password2;

import com.sylefen.manager_dhcx.R;

import io.reactivex.functions.Consumer;

public class CountdownTickConsumer implements Consumer<Long> {

    public final CheckNumberLoginFragment fragment;

    public CountdownTickConsumer(CheckNumberLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long tick) throws Exception {
        // Remaining is 60 minus the tick, so tick 0 shows 60 and tick 59 shows 1; the number fills
        // the format string.
        CheckNumberLoginFragment.getVerifyCodeView(this.fragment).setText(this.fragment.getString(R.string.register_activity_009, new Object[]{Long.valueOf(60 - tick.longValue())}));
    }
}
