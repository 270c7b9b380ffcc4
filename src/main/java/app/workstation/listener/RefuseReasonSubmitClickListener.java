/*
 * Forwards a click on the refuse reason editor's submit control to the activity's static submit
 * method, so the view holds no submit logic of its own.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.RefuseReasonEditorActivity;

public class RefuseReasonSubmitClickListener implements View.OnClickListener {

    public final RefuseReasonEditorActivity activity;

    public RefuseReasonSubmitClickListener(RefuseReasonEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RefuseReasonEditorActivity.submit(this.activity);
    }
}
