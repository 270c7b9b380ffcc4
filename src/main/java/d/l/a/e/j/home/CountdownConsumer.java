/*
 * Receives the tick of the countdown timer that SignWifiCallback starts and reloads notices
 * through that callback's activity. The tick value itself is ignored.
 */
package d.l.a.e.j.home;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class CountdownConsumer implements Consumer<Long> {
    public final SignWifiCallback parent;

    public CountdownConsumer(SignWifiCallback parent) {
        this.parent = parent;
    }

    @Override
    public void accept(@NonNull Long tick) throws Exception {
        HomeActivity.triggerLoadNotices(parent.activity);
    }
}
