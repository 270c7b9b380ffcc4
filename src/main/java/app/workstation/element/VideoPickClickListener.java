/*
 * Click handler that forwards each click to VideoElementViewHolder.openVideoSelectorOf for the
 * holder it was built with.
 */
package app.workstation.element;

import android.view.View;

public class VideoPickClickListener implements View.OnClickListener {
    public final VideoElementViewHolder holder;

    public VideoPickClickListener(VideoElementViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        VideoElementViewHolder.openVideoSelectorOf(holder);
    }
}
