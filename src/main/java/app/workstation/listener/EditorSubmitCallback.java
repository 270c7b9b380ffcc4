/*
 * After a successful submit, the editor either returns the new submitId to its caller or opens the
 * detail screen itself, and it closes in both cases. Which path runs depends on the activity's
 * from-tag.
 */
package app.workstation.listener;

import android.app.Activity;
import android.content.Intent;

import app.workstation.submit.SubmitDialog;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;

/**
 * 表单编辑提交消息回调
 */
public class EditorSubmitCallback implements SubmitDialog.SubmitListener {
    public final WorkstationAppEditorActivity activity;

    public EditorSubmitCallback(WorkstationAppEditorActivity workstationAppEditorActivity) {
        this.activity = workstationAppEditorActivity;
    }

    @Override
    public void onSuccess(long submitId) {
        // Calling equals on getFromTag requires the tag to be non-null. Only the exact string
        // WorkstationAppDetailActivity selects the result path.
        if (WorkstationAppEditorActivity.getFromTag(activity).equals("WorkstationAppDetailActivity")) {
            Intent intent = new Intent();
            // The id is returned under the extra key submitId with RESULT_OK.
            intent.putExtra("submitId", submitId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            WorkstationAppDetailActivity.startDetailActivity(WorkstationAppEditorActivity.getToastContext(activity), submitId);
            activity.finish();
        }
    }
}
