/*
 * When the bottom menu reports a choice, this handles index 0, the menu's only entry, by opening a
 * confirmation dialog with the comment_adapter_002 text. The reply goes to DeleteConfirmListener,
 * and other indexes do nothing.
 */
package app.comment.adapter;

import com.sylefen.manager_dhcx.R;

import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;

class CommentMenuListener implements BottomMenuDialog.ItemClickCallback {
    public final CommentMenuClickListener clickHandler;

    public CommentMenuListener(CommentMenuClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            new ConfirmDialog(CommentQuickAdapter.getQuickContext(clickHandler.adapter), CommentQuickAdapter.getQuickContext(clickHandler.adapter).getString(R.string.comment_adapter_002), new DeleteConfirmListener(this)).show();
        }
    }
}
