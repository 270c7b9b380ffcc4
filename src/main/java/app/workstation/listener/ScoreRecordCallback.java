/*
 * Closes the score record screen when its left header button is pressed; the right button keeps
 * the base HeaderClickListener behaviour.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.ScoreRecordActivity;

public class ScoreRecordCallback extends HeaderBar.HeaderClickListener {

    public final ScoreRecordActivity activity;

    public ScoreRecordCallback(ScoreRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }
}
