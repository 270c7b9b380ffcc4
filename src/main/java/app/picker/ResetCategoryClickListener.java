/*
 * Clears the second and third filter levels when the reset option in the competency popup is
 * tapped. With a competency selected, it empties label2Id and typeId, drops the third-level popup,
 * goes back to page 1, reloads and filters, then resets both lower headers. The competency popup
 * closes in every case.
 */
package app.picker;

import android.view.View;

import com.sylefen.manager_dhcx.R;

import app.util.MessageUtils;

public class ResetCategoryClickListener implements View.OnClickListener {
    public final CourseLibraryFragment popup;

    public ResetCategoryClickListener(CourseLibraryFragment popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        if (!popup.label2Id.equals("")) {
            popup.label2Id = "";
            popup.typeId = "";
            popup.tab2Popup = null;
            popup.pageNo = 1;
            MessageUtils.showLoading(popup.getDialogContext());
            popup.courseAdapter.reload();
            popup.triggerFilter();
            popup.label1Text.setText(popup.getString(R.string.course_library_fragment_002));
            popup.label2Text.setText(popup.getString(R.string.course_library_fragment_002));
        }
        popup.tab1Popup.dismiss();
    }
}
