/*
 * Deletes the picture whose delete view was clicked, using the view's position in the delete-view
 * list as the picture index, then redraws the picture views.
 */
package app.comment.dialog;

import android.view.View;

public class RemoveItemClickListener implements View.OnClickListener {

    public final CommentDialog owner;

    public RemoveItemClickListener(CommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int i = CommentDialog.getPictureDeleteViews(owner).indexOf(v);
        // A view not in the list gives -1 and is ignored.
        if (i != -1) {
            CommentDialog.getPictures(owner).remove(i);
            CommentDialog.updatePictureViewsStatic(owner);
        }
    }
}
