/*
 * A callback that receives the position of the item an action was chosen for.
 */
package app.comment.adapter;

public interface CommentActionCallback {
    public void onActionSelected(int position);
}
