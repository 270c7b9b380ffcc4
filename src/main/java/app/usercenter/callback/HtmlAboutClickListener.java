/*
 * Tracks a four-step tap sequence across four views of HtmlAboutActivity. Completing the taps in
 * order within two seconds toggles the API base URL and shows the new one.
 */
package app.usercenter.callback;

import android.view.View;

import app.http.callbacks.ApiUrls;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HtmlAboutActivity;

public class HtmlAboutClickListener implements View.OnClickListener {

    private final HtmlAboutActivity activity;

    public HtmlAboutClickListener(HtmlAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == HtmlAboutActivity.getFirstView(this.activity)) {
            // The first view always restarts the sequence and the timer, even in the middle of a
            // sequence.
            HtmlAboutActivity.setLastClickTime(this.activity, System.currentTimeMillis());
            HtmlAboutActivity.setClickCount(this.activity, 1);
        } else if (view == HtmlAboutActivity.getSecondView(this.activity)) {
            // Each later view advances the count only from the previous step. Any other count
            // resets it to 0.
            HtmlAboutActivity.setClickCount(this.activity,
                    HtmlAboutActivity.getClickCount(this.activity) == 1 ? 2 : 0);
        } else if (view == HtmlAboutActivity.getThirdView(this.activity)) {
            HtmlAboutActivity.setClickCount(this.activity,
                    HtmlAboutActivity.getClickCount(this.activity) == 2 ? 3 : 0);
        } else if (view == HtmlAboutActivity.getFourthView(this.activity)) {
            if (HtmlAboutActivity.getClickCount(this.activity) == 3) {
                long diffTime = System.currentTimeMillis() - HtmlAboutActivity.getLastClickTime(this.activity);
                // Measured from the tap on the first view. For example, a fourth tap at 1500 ms
                // toggles the URL, while one at 2000 ms or later does not.
                if (diffTime < 2000) {
                    ApiUrls.toggleBaseUrl();
                    HtmlAboutActivity.callShowToastAlt(this.activity, ApiUrls.getBaseUrl());
                }
            }
            // The count resets after every tap on the fourth view, whether or not the toggle
            // happened.
            HtmlAboutActivity.setClickCount(this.activity, 0);
        }
    }

}
