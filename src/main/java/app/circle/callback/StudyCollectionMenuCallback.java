/*
 * Header bar handler for the study collection screen. The left button closes the screen. The right
 * button first runs the base class handling, then calls the activity's return-picked step.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.StudyCollectionActivity;

import app.ui.widget.HeaderBar;

public class StudyCollectionMenuCallback extends HeaderBar.HeaderClickListener {

    public final StudyCollectionActivity activity;

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        StudyCollectionActivity.callReturnPicked(this.activity);
    }

    public StudyCollectionMenuCallback(final StudyCollectionActivity activity) {
        this.activity = activity;
    }
}
