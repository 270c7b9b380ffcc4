/*
 * Handles the guide page's enter button. It asks the guide activity whether isFromHome is true and
 * starts either the home or the login activity, then finishes the guide activity so it leaves the
 * back stack.
 */
package app.login.callback;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.GuidePageActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;

public class EnterAppClickListener implements View.OnClickListener {

    public final GuidePageActivity activity;

    public EnterAppClickListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each branch builds its intent from a different context taken from the activity.
        if (GuidePageActivity.isFromHome(this.activity)) {
            this.activity.startActivity(new Intent(GuidePageActivity.getAppContext(this.activity), HomeActivity.class));
        } else {
            this.activity.startActivity(new Intent(GuidePageActivity.getHostContext(this.activity), LoginActivity.class));
        }
        this.activity.finish();
    }
}
