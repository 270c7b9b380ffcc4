/*
 * Runnable posted to the dialog's root layout that sets the spacer view to GONE, removing it from
 * layout.
 */
package app.comment.dialog;

import android.view.View;

public class HideViewTask implements Runnable {

    public final HeightListener listener;

    public HideViewTask(HeightListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CommentDialog.getSpaceView(listener.owner).setVisibility(View.GONE);
    }
}
