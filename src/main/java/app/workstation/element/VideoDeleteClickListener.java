/*
 * Delete handler for one video tile; it captures the tile index at construction and passes it to
 * VideoElementViewHolder.removeVideoOf on each click.
 */
package app.workstation.element;

import android.view.View;

public class VideoDeleteClickListener implements View.OnClickListener {
    public final VideoElementViewHolder holder;
    public final int index;

    public VideoDeleteClickListener(VideoElementViewHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        VideoElementViewHolder.removeVideoOf(holder, index);
    }
}
