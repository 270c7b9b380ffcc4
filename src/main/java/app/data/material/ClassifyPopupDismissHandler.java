/*
 * When the classification popup closes, plays the fragment's hide animation on the "new" icon and
 * resets its text to the grey colour.
 */
package app.data.material;

import android.widget.PopupWindow;

import com.sylefen.manager_dhcx.R;

public class ClassifyPopupDismissHandler implements PopupWindow.OnDismissListener {
    public final AllDataFragment owner;

    public ClassifyPopupDismissHandler(AllDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.getNewIcon().startAnimation(owner.getHideAnimation());
        owner.getNewText().setTextColor(owner.getResources().getColor(R.color.txt_grey_1));
    }
}
