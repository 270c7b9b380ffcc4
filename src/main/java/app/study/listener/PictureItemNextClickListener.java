/*
 * Click listener for the picture history grid that forwards the position one past its own to the
 * adapter's handleItemClick.
 */
package app.study.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanHistoryActivity;

/**
 * Click handler that forwards to the next picture in {@link PictureScanHistoryActivity}.
 */
public class PictureItemNextClickListener implements View.OnClickListener
{
    public final PictureScanHistoryActivity.PictureGridAdapter adapter;
    public final int position;

    public PictureItemNextClickListener(PictureScanHistoryActivity.PictureGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Example: a listener built with position 4 reports 5. The range is not checked here; the
        // adapter receives the shifted index as is.
        this.adapter.handleItemClick(this.position + 1);
    }
}
