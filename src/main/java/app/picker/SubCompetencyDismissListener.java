/*
 * When the sub-competency popup closes, plays the shared arrow animation on the second label arrow
 * and turns that label's text back to grey.
 */
package app.picker;

import android.widget.PopupWindow;

import com.sylefen.manager_dhcx.R;

public class SubCompetencyDismissListener implements PopupWindow.OnDismissListener {
    public final CourseLibraryFragment popup;

    public SubCompetencyDismissListener(CourseLibraryFragment popup) {
        this.popup = popup;
    }
    @Override
    public void onDismiss() {
        popup.label2Arrow.startAnimation(popup.arrowAnim);
        popup.label2Text.setTextColor(popup.getResources().getColor(R.color.txt_grey_1));
    }
}
