/*
 * Header-bar listener for the credits description screen; a click on the left header button
 * finishes the activity and nothing else.
 */
package app.usercenter.callback;

import app.ui.widget.HeaderBar.HeaderClickListener;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsDescActivity;

public class MyCreditsDescFinishHandler extends HeaderClickListener {

    private final MyCreditsDescActivity activity;

    public MyCreditsDescFinishHandler(final MyCreditsDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

}
