/*
 * Reacts to the bottom menu. Index 0, the only entry MenuClickListener adds, opens a ConfirmDialog
 * with comment_adapter_002 that MenuDialogCallback handles; other indexes are ignored.
 */
package app.comment.adapter;

import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;

import com.sylefen.manager_dhcx.R;

class MenuItemListener implements BottomMenuDialog.ItemClickCallback
{

    public final MenuClickListener owner;

    public MenuItemListener(MenuClickListener owner)
    {
        this.owner = owner;
    }


    @Override
    public void onItemSelected(int index)
    {
        if (index == 0)
        {
            ConfirmDialog confirmDialog = new ConfirmDialog(owner.host.context,
                    owner.host.context.getString(R.string.comment_adapter_002), new MenuDialogCallback(this));
            confirmDialog.show();
        }
    }

}
