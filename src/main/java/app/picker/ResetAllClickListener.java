/*
 * Clears every filter level when the reset option in the class popup is tapped. Only when a class
 * is selected does it empty all three ids, go back to page 1, reload and request filtered courses.
 * It then resets the three headers to the default text. The class popup is dismissed either way.
 */
package app.picker;

import android.view.View;

import com.sylefen.manager_dhcx.R;

import app.util.MessageUtils;

public class ResetAllClickListener implements View.OnClickListener {
    public final CourseLibraryFragment popup;

    public ResetAllClickListener(CourseLibraryFragment popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        // label1Id must not be null here, because equals is called on it.
        if (!popup.label1Id.equals("")) {
            popup.label1Id = "";
            popup.label2Id = "";
            popup.typeId = "";
            popup.pageNo = 1;
            MessageUtils.showLoading(popup.getFilterContext());
            popup.courseAdapter.reload();
            popup.triggerFilter();
            popup.typeText.setText(popup.getString(R.string.course_library_fragment_002));
            popup.label1Text.setText(popup.getString(R.string.course_library_fragment_002));
            popup.label2Text.setText(popup.getString(R.string.course_library_fragment_002));
        }
        popup.typePopup.dismiss();
    }
}
