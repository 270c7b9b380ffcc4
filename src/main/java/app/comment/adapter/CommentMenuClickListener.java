/*
 * When a user taps the menu icon on their own comment, this opens a bottom menu with a single
 * entry, the comment_adapter_001 string shown in a colour resource. The chosen index goes to
 * CommentMenuListener, which holds this handler so it can read the adapter and the position later.
 */
package app.comment.adapter;

import android.view.View;

import com.sylefen.manager_dhcx.R;

import app.dialog.BottomMenuDialog;

class CommentMenuClickListener implements View.OnClickListener {
    public final int position;
    public final CommentQuickAdapter adapter;

    public CommentMenuClickListener(CommentQuickAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        new BottomMenuDialog(CommentQuickAdapter.getQuickContext(adapter), new String[]{CommentQuickAdapter.getQuickContext(adapter).getString(R.string.comment_adapter_001)}, new Integer[]{R.color.v4_sup_fb4e4e}, new CommentMenuListener(this))
                .show();
    }

}
