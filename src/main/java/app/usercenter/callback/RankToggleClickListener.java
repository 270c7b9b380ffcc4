/*
 * Click listener that hides the rank tips. It records the time of the click in user preferences,
 * then shrinks the tips text from its current height to zero over 500 ms.
 */
package app.usercenter.callback;

import android.animation.ObjectAnimator;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.RankActivity;

import org.joda.time.DateTime;

import app.preferences.UserPrefs;

public class RankToggleClickListener implements View.OnClickListener {

    public final RankActivity activity;

    public RankToggleClickListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current time in epoch milliseconds is written under this key each time the tips are
        // closed, replacing the earlier value.
        UserPrefs.putLong2("V4U048", new DateTime().getMillis());
        // Collapse the tips view to zero height
        ObjectAnimator animator = ObjectAnimator.ofInt(RankActivity.getTipsText(activity), "Height",
                RankActivity.getTipsText(activity).getHeight(), 0);
        animator.setDuration(500);
        animator.start();
    }
}
