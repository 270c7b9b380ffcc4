package app.photopicker;

import android.view.View;

/**
 * Sends an image tap to the adapter's preview listener, using the position captured at bind time.
 */
public class PhotoBindClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final int position;

    public PhotoBindClickListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read on each click, so one set after binding still receives it.
        if (this.adapter.getPreviewListener() != null) {
            this.adapter.getPreviewListener().onPreviewClick(view, this.position);
        }
    }
}
