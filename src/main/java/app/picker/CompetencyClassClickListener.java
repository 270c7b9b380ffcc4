/*
 * Applies a tapped competency class as the top-level course filter. If the class differs from
 * label1Id, the listener clears the lower-level ids, goes back to page 1 and drops both lower
 * popups. It then reloads the adapter, starts a filtered request and relabels the three filter
 * headers. If the class is the one already selected, the listener only closes the class popup.
 */
package app.picker;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.publicclass.CompetencyClassVo;

import app.util.MessageUtils;

public class CompetencyClassClickListener implements View.OnClickListener {
    public final CourseLibraryFragment popup;
    public final CompetencyClassVo competencyClass;

    public CompetencyClassClickListener(CourseLibraryFragment popup, CompetencyClassVo competencyClass) {
        this.popup = popup;
        this.competencyClass = competencyClass;
    }
    @Override
    public void onClick(View v) {
        // label1Id must not be null here, because equals is called on it.
        if (!popup.label1Id.equals(competencyClass.getId())) {
            popup.label1Id = competencyClass.getId();
            popup.label2Id = "";
            popup.typeId = "";
            popup.pageNo = 1;
            popup.tab1Popup = null;
            popup.tab2Popup = null;
            popup.showErrorText(popup.label1Id);
            MessageUtils.showLoading(popup.getTabContext());
            popup.courseAdapter.reload();
            popup.triggerFilter();
            popup.typeText.setText(competencyClass.getName());
            popup.label1Text.setText(popup.getString(R.string.course_library_fragment_002));
            popup.label2Text.setText(popup.getString(R.string.course_library_fragment_002));
        }
        // The popup is dismissed in both cases, so tapping the current class again still closes
        // it.
        popup.typePopup.dismiss();
    }
}
