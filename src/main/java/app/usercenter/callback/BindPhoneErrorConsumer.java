/*
 * Error consumer for the bind-phone RxJava stream. accept takes no action on the throwable, so
 * this consumer changes no UI when an error arrives.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.BingingPhoneActivity;

import io.reactivex.functions.Consumer;

public class BindPhoneErrorConsumer implements Consumer<Throwable> {

    private final BingingPhoneActivity activity;

    public BindPhoneErrorConsumer(final BingingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(final Throwable throwable) throws Exception {
    }

}
