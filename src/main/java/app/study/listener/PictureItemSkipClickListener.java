/*
 * Click listener for the picture history grid that forwards the position two past its own to the
 * adapter's handleItemClick.
 */
package app.study.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanHistoryActivity;

/**
 * Click handler that forwards to the picture two positions ahead in
 * {@link PictureScanHistoryActivity}.
 */
public class PictureItemSkipClickListener implements View.OnClickListener
{
    public final PictureScanHistoryActivity.PictureGridAdapter adapter;
    public final int position;

    public PictureItemSkipClickListener(PictureScanHistoryActivity.PictureGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Example: a listener built with position 4 reports 6. The range is not checked here, so
        // bounds are left to handleItemClick.
        this.adapter.handleItemClick(this.position + 2);
    }
}
