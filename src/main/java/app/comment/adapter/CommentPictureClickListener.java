/*
 * Opens the picture viewer on a comment's picture list, starting at the tapped picture's position,
 * using the adapter's context.
 */
package app.comment.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

import java.util.ArrayList;

public class CommentPictureClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final ArrayList pictures;
    public final int position;

    public CommentPictureClickListener(CommentAdapter adapter, ArrayList pictures, int position) {
        this.adapter = adapter;
        this.pictures = pictures;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list and start index are fixed when the listener is built, so a rebound row needs a
        // new listener to show a changed list.
        PictureViewerActivity.launch(adapter.context, pictures, position);
    }
}
