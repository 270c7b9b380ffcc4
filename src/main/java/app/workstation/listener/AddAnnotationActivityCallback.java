/*
 * Wires the add-annotation screen's header bar to the activity. The left button hides the soft
 * keyboard for the content field and closes the screen. The right button runs the base handler
 * first and then the activity's submit step.
 */
package app.workstation.listener;

import android.view.View;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAddAnnotationActivity;

public class AddAnnotationActivityCallback extends HeaderBar.HeaderClickListener {

    public final WorkstationAddAnnotationActivity activity;

    public AddAnnotationActivityCallback(WorkstationAddAnnotationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        // The keyboard is hidden while the content field still exists, before finish() closes the
        // screen.
        CommonUtils.hideKeyboard((View) WorkstationAddAnnotationActivity.getContentEdit(this.activity));
        this.activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        WorkstationAddAnnotationActivity.submit(this.activity);
    }
}
