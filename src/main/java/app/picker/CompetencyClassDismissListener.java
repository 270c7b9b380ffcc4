/*
 * When the class popup closes, plays the shared arrow animation on the class arrow and turns the
 * class header text back to grey.
 */
package app.picker;

import android.widget.PopupWindow;

import com.sylefen.manager_dhcx.R;

public class CompetencyClassDismissListener implements PopupWindow.OnDismissListener {
    public final CourseLibraryFragment popup;

    public CompetencyClassDismissListener(CourseLibraryFragment popup) {
        this.popup = popup;
    }
    @Override
    public void onDismiss() {
        popup.typeArrow.startAnimation(popup.arrowAnim);
        popup.typeText.setTextColor(popup.getResources().getColor(R.color.txt_grey_1));
    }
}
