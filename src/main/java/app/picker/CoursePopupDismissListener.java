/*
 * When the competency popup closes, plays the shared arrow animation on the first label arrow and
 * turns that label's text back to grey.
 */
package app.picker;

import android.widget.PopupWindow;

import com.sylefen.manager_dhcx.R;

public class CoursePopupDismissListener implements PopupWindow.OnDismissListener {
    public final CourseLibraryFragment popup;

    public CoursePopupDismissListener(CourseLibraryFragment popup) {
        this.popup = popup;
    }
    @Override
    public void onDismiss() {
        popup.label1Arrow.startAnimation(popup.arrowAnim);
        popup.label1Text.setTextColor(popup.getResources().getColor(R.color.txt_grey_1));
    }
}
