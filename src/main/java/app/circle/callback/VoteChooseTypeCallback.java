/*
 * Header bar handler for choosing a vote type. The left button closes without setting a result, so
 * the caller gets RESULT_CANCELED. The right button returns the selected type in the "check" extra
 * with RESULT_OK and then closes.
 */
package app.circle.callback;

import android.app.Activity;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteChooseTypeActivity;

import app.ui.widget.HeaderBar;

public class VoteChooseTypeCallback extends HeaderBar.HeaderClickListener {
    public final PostVoteChooseTypeActivity activity;

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        final Intent intent = new Intent();
        intent.putExtra("check", PostVoteChooseTypeActivity.getSelectedType(this.activity));
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    public VoteChooseTypeCallback(final PostVoteChooseTypeActivity activity) {
        this.activity = activity;
    }
}
