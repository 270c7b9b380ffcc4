/*
 * Header bar listener for the picture scan history screen. Left finishes the activity. Right runs
 * the base handling and then switches edit mode through the activity.
 */
package app.study.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanHistoryActivity;

/**
 * Header bar handler for {@link PictureScanHistoryActivity} exposing the back and edit entries.
 */
public class PictureScanHistoryHandler extends HeaderBar.HeaderClickListener
{
    public final PictureScanHistoryActivity activity;

    public PictureScanHistoryHandler(PictureScanHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLeftClick()
    {
        this.activity.finish();
    }

    @Override
    public void onRightClick()
    {
        super.onRightClick();
        // Each right click flips the mode; the delete confirmation calls the same toggle after
        // deleting.
        PictureScanHistoryActivity.invokeToggleEditMode(this.activity);
    }
}
