/*
 * Handles a tap on a research history row. It maps the list position to a result entry, then opens
 * the analysis screen or shows a hint, depending on whether that result may be shown.
 */
package app.audio.exam;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamAnalysisActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ResearchHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamLibraryResultVo;

public class ResearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    public ResearchHistoryItemClickListener(ResearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the list's header views, so their count is subtracted. With one
        // header, position 3 maps to index 2, and a tap on the header gives index -1, which is
        // skipped.
        int index = position - ResearchHistoryActivity.getListView(activity).getHeaderViewsCount();
        if (index >= 0 && index < ResearchHistoryActivity.getAdapter(activity).getCount()) {
            ExamLibraryResultVo vo = ResearchHistoryActivity.getExamResults(activity).get(index);
            if (vo.getAllowShowResult() == 1) {
                Intent intent = new Intent(ResearchHistoryActivity.getActivityContext(activity), NotExamAnalysisActivity.class);
                // The analysis opens with type 4 and the screen's exam id, not an id taken from
                // the tapped row.
                intent.putExtra("type", 4);
                intent.putExtra("id", ResearchHistoryActivity.getExamId(activity));
                activity.startActivity(intent);
            } else {
                ResearchHistoryActivity.showHint(activity, activity.getString(R.string.research_history_activity_002));
            }
        }
    }

    public final ResearchHistoryActivity activity;
}
