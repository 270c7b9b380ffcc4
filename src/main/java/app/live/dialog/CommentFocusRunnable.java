package app.live.dialog;

import app.ui.util.CommonUtils;

// task to request focus on edit text
public class CommentFocusRunnable implements Runnable {
    /**
     * Run after a delay so the dialog's edit field is laid out before it takes focus.
     */
    public final CommentDialog dialog;

    public CommentFocusRunnable(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // focus the input
        dialog.contentEdit.requestFocus();

        //force move cursor to end
        CommonUtils.moveCursorToEnd(dialog.contentEdit);
    }
}
