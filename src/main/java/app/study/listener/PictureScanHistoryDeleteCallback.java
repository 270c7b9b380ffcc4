/*
 * Confirm dialog callback for the picture scan history. On confirm it gathers the records whose
 * index is among the checked positions. It deletes them from the local database, reloads the
 * records and toggles edit mode. Cancel does nothing.
 */
package app.study.listener;

import app.dialog.ConfirmDialog;
import app.ui.util.LocalDbHelper;
import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanHistoryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirmation dialog callback used for deleting selected history entries from
 * {@link PictureScanHistoryActivity}.
 */
public class PictureScanHistoryDeleteCallback implements ConfirmDialog.ConfirmCallback
{
    public final PictureScanHistoryActivity activity;

    public PictureScanHistoryDeleteCallback(PictureScanHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSure()
    {
        final List list = new ArrayList<>();

        for (int i = 0; i < PictureScanHistoryActivity.getRecords(this.activity).size(); i++)
        {
            // indexOfValue searches stored values, not keys, so the checked positions must hold
            // record indexes as values. Example: values {0, 2} over three records collect records
            // 0 and 2.
            if (PictureScanHistoryActivity.getCheckedPositions(this.activity).indexOfValue(i) >= 0)
            {
                list.add(PictureScanHistoryActivity.getRecords(this.activity).get(i));
            }
        }

        // The delete runs before the refresh so the reloaded list no longer shows those records.
        LocalDbHelper.getDatabase().delete(list);
        PictureScanHistoryActivity.invokeRefreshRecords(this.activity);
        // Toggling leaves edit mode after the delete, the same switch the header's right button
        // uses.
        PictureScanHistoryActivity.invokeToggleEditMode(this.activity);
    }

    @Override
    public void onCancel()
    {
    }
}
