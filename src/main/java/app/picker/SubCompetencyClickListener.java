/*
 * Applies a tapped sub-competency as the third filter level. Its id is compared with typeId and
 * stored there as a string. Only when the id differs does the listener go back to page 1, show a
 * loading indicator, reload the adapter and start a filtered request, then show the name in the
 * third header. The popup closes either way.
 */
package app.picker;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.bean.SubCompetency4SearchLsVo;

import app.util.MessageUtils;

public class SubCompetencyClickListener implements View.OnClickListener {
    public final CourseLibraryFragment popup;
    public final SubCompetency4SearchLsVo competency;

    public SubCompetencyClickListener(CourseLibraryFragment popup, SubCompetency4SearchLsVo competency) {
        this.popup = popup;
        this.competency = competency;
    }
    @Override
    public void onClick(View v) {
        if (!popup.typeId.equals(String.valueOf(competency.getCompetencyId()))) {
            popup.typeId = String.valueOf(competency.getCompetencyId());
            popup.pageNo = 1;
            MessageUtils.showLoading(popup.getWindowContext());
            popup.courseAdapter.reload();
            popup.triggerFilter();
            popup.label2Text.setText(competency.getCompetencyName());
        }
        popup.tab2Popup.dismiss();
    }
}
