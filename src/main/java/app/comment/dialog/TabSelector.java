/*
 * Keeps the emoji page dots in step with the pager, so that on each page change only the dot at
 * the new position is selected.
 */
package app.comment.dialog;

import app.listener.PageSelectedListener;

public class TabSelector extends PageSelectedListener {

    public final CommentDialog owner;

    public TabSelector(CommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchPageChange(int position, boolean isClick) {
        for (int i = 0; i < CommentDialog.getEmojiPoints(owner).size(); i++) {
            CommentDialog.getEmojiPoints(owner).get(i).setSelected(position == i);
        }
    }
}
