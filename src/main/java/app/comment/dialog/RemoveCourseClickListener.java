/*
 * Deletes the course whose delete view was clicked, using the view's position in the delete-view
 * list as the course index, then redraws the course views.
 */
package app.comment.dialog;

import android.view.View;

public class RemoveCourseClickListener implements View.OnClickListener {

    public final CommentDialog owner;

    public RemoveCourseClickListener(CommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int i = CommentDialog.getCourseDeleteViews(owner).indexOf(v);
        // A view not in the list gives -1 and is ignored.
        if (i != -1) {
            CommentDialog.getCourses(owner).remove(i);
            CommentDialog.updateCourseViewsStatic(owner);
        }
    }
}
