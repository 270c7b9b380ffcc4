/*
 * Maps a tap on the course list to loading that course's exam. The list's header views are
 * subtracted from the raw position so that it indexes the activity's item list.
 */
package app.study.evaluation.listener;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.AbilityCourseActivity;

/**
 * 选取一项的时候跳转课程页面
 */

public class AbilityCourseItemClickListener implements AdapterView.OnItemClickListener {

    public final AbilityCourseActivity activity;

    public AbilityCourseItemClickListener(AbilityCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with 1 header, a tap at position 3 reads item 2, and a tap on the header gives
        // -1 and returns.
        position -= AbilityCourseActivity.getListView(activity).getHeaderViewsCount();
        if (position < 0 || position >= AbilityCourseActivity.getItems(activity).size()) {
            return;
        }
        AbilityCourseActivity.invokeLoadExam(activity, AbilityCourseActivity.getItems(activity).get(position).getCourseId());
    }
}
