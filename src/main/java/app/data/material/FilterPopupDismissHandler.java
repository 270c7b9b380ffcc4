/*
 * When the label filter popup closes, plays the fragment's hide animation on the label icon and
 * resets the label text to grey.
 */
package app.data.material;

import android.widget.PopupWindow;

import com.sylefen.manager_dhcx.R;

public class FilterPopupDismissHandler implements PopupWindow.OnDismissListener {
    public final AllDataFragment owner;

    public FilterPopupDismissHandler(AllDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.getLabelIcon().startAnimation(owner.getHideAnimation());
        owner.getLabelText().setTextColor(owner.getResources().getColor(R.color.txt_grey_1));
    }
}
