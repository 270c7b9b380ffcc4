/*
 * Click listener bound to one cell of the picture history grid. It stores the adapter and the
 * cell's position and forwards that exact position to handleItemClick.
 */
package app.study.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanHistoryActivity;

/**
 * Single-item click handler for picture cells in {@link PictureScanHistoryActivity}.
 */
public class PictureItemClickListener implements View.OnClickListener
{
    public final PictureScanHistoryActivity.PictureGridAdapter adapter;
    /**
     * The position is fixed at construction, so a reused cell view needs a new listener for its
     * new position.
     */
    public final int position;

    public PictureItemClickListener(PictureScanHistoryActivity.PictureGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        this.adapter.handleItemClick(this.position);
    }
}
