/*
 * Click handler for a video field's add tile; each click calls showTipsDialog on the holder it was
 * built with.
 */
package app.workstation.element;

import android.view.View;

public class VideoAddClickListener implements View.OnClickListener {
    public final VideoElementViewHolder holder;

    public VideoAddClickListener(VideoElementViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.showTipsDialog();
    }
}
