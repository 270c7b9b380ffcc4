/*
 * Closes the refuse reason editor without setting a result when its left header button is pressed;
 * the right button keeps the base HeaderClickListener behaviour.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.RefuseReasonEditorActivity;

public class RefuseReasonEditorCallback extends HeaderBar.HeaderClickListener {

    public final RefuseReasonEditorActivity activity;

    public RefuseReasonEditorCallback(RefuseReasonEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }
}
