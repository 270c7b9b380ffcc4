/*
 * Applies a tapped competency as the second filter level under the current class. If it changes
 * the selection, the listener clears typeId, drops the third-level popup and goes back to page 1.
 * It then reloads, requests filtered courses, shows the competency name in the second header and
 * resets the third header.
 */
package app.picker;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.Competency4SearchLsVo;

import app.util.MessageUtils;

public class CompetencyClickListener implements View.OnClickListener {
    public final CourseLibraryFragment popup;
    public final Competency4SearchLsVo competency;

    public CompetencyClickListener(CourseLibraryFragment popup, Competency4SearchLsVo competency) {
        this.popup = popup;
        this.competency = competency;
    }
    @Override
    public void onClick(View v) {
        // String.valueOf turns the numeric id into text so it can be compared with the stored
        // string. label2Id must not be null here.
        if (!popup.label2Id.equals(String.valueOf(competency.getCompetencyId()))) {
            popup.label2Id = String.valueOf(competency.getCompetencyId());
            popup.typeId = "";
            popup.tab2Popup = null;
            popup.pageNo = 1;
            MessageUtils.showLoading(popup.getUiContext());
            popup.courseAdapter.reload();
            popup.triggerFilter();
            popup.label1Text.setText(competency.getCompetencyName());
            popup.label2Text.setText(popup.getString(R.string.course_library_fragment_002));
        }
        popup.tab1Popup.dismiss();
    }
}
