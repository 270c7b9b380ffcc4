/*
 * Clears only the third filter level. With a sub-competency selected, it empties typeId, goes back
 * to page 1, reloads, filters and resets the third header. The sub-competency popup closes either
 * way.
 */
package app.picker;

import android.view.View;

import com.sylefen.manager_dhcx.R;

import app.util.MessageUtils;

public class ResetCourseClickListener implements View.OnClickListener {
    public final CourseLibraryFragment popup;

    public ResetCourseClickListener(CourseLibraryFragment popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        if (!popup.typeId.equals("")) {
            popup.typeId = "";
            popup.pageNo = 1;
            MessageUtils.showLoading(popup.getResContext());
            popup.courseAdapter.reload();
            popup.triggerFilter();
            popup.label2Text.setText(popup.getString(R.string.course_library_fragment_002));
        }
        popup.tab2Popup.dismiss();
    }
}
