/*
 * Reacts to the choice made in the comment options menu. Index 0, the only entry that menu offers,
 * opens a confirm dialog whose callback carries out the deletion; other indexes are ignored.
 */
package app.comment.adapter;

import com.sylefen.manager_dhcx.R;

import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;

public class CommentOptionCallback implements BottomMenuDialog.ItemClickCallback {
    public final CommentOptionsClickListener clickListener;

    public CommentOptionCallback(CommentOptionsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemSelected(int index) {
        if (0 == index) {
            new ConfirmDialog(clickListener.adapter.context, clickListener.adapter.context.getString(R.string.comment_adapter_002), new CommentDeleteCallback(this)).show();
        }
    }
}
