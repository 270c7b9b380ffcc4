/*
 * Last step of the row-menu chain: confirming passes the row position from MenuClickListener to
 * the host adapter's deleteListener, if one is set. Cancelling does nothing.
 */
package app.comment.adapter;

import app.dialog.ConfirmDialog;

class MenuDialogCallback implements ConfirmDialog.ConfirmCallback
{

    public final MenuItemListener menuHolder;

    public MenuDialogCallback(MenuItemListener menuHolder)
    {
        this.menuHolder = menuHolder;
    }


    @Override
    public void onSure()
    {
        if (menuHolder.owner.host.deleteListener != null)
        {
            menuHolder.owner.host.deleteListener.onActionSelected(menuHolder.owner.position);
        }
    }

    @Override
    public void onCancel2()
    {
    }
}
