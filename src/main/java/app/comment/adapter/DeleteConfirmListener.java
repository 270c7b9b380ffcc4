/*
 * Last step of the delete chain: on confirmation, passes the stored row position to the adapter's
 * delete callback when one is set. Cancelling does nothing.
 */
package app.comment.adapter;

import app.dialog.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.ConfirmCallback {

    public final CommentMenuListener menuCallback;

    public DeleteConfirmListener(CommentMenuListener menuCallback) {
        this.menuCallback = menuCallback;
    }

    @Override
    public void onSure() {
        if (CommentQuickAdapter.getQuickDeleteListener(menuCallback.clickHandler.adapter) != null) {
            CommentQuickAdapter.getQuickDeleteListener(menuCallback.clickHandler.adapter).onActionSelected(menuCallback.clickHandler.position);
        }
    }

    @Override
    public void onCancel2() {
    }
}
