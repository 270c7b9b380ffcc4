/*
 * When the library type popup closes, plays the fragment's hide animation on the type icon and
 * resets the type text to grey.
 */
package app.data.material;

import android.widget.PopupWindow;

import com.sylefen.manager_dhcx.R;

public class LibraryPopupDismissHandler implements PopupWindow.OnDismissListener {
    public final AllDataFragment owner;

    public LibraryPopupDismissHandler(AllDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.getTypeIcon().startAnimation(owner.getHideAnimation());
        owner.getTypeText().setTextColor(owner.getResources().getColor(R.color.txt_grey_1));
    }
}
