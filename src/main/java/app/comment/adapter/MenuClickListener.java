/*
 * Opens a bottom menu with one entry (comment_adapter_001) in the v4_sup_fb4e4e color. Selecting
 * it goes to MenuItemListener, which reaches this listener's host adapter and row position through
 * its owner field.
 */
package app.comment.adapter;

import android.view.View;

import app.dialog.BottomMenuDialog;

import com.sylefen.manager_dhcx.R;

class MenuClickListener implements View.OnClickListener
{

    public final CommentListAdapter host;
    /**
     * The row index that is later passed to the host's deleteListener.
     */
    public final int position;

    public MenuClickListener(CommentListAdapter host, int position)
    {
        this.host = host;
        this.position = position;
    }


    @Override
    public void onClick(View v)
    {
        BottomMenuDialog dialog = new BottomMenuDialog(host.context,
                new String[]{host.context.getString(R.string.comment_adapter_001)},
                new Integer[]{R.color.v4_sup_fb4e4e}, new MenuItemListener(this));
        dialog.show();
    }

}
