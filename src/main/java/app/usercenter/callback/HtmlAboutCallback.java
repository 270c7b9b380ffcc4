/*
 * Header bar handler for HtmlAboutActivity whose only action is closing the activity when the left
 * button is pressed.
 */
package app.usercenter.callback;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HtmlAboutActivity;

public class HtmlAboutCallback extends HeaderBar.HeaderClickListener {

    private final HtmlAboutActivity activity;

    public HtmlAboutCallback(HtmlAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

}
