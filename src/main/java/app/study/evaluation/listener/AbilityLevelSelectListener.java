/*
 * Reacts to picking a level in the horizontal picker by resetting the course list for that level.
 * It records the index, resets the page to 1, empties the shown items and refreshes the adapter.
 * It then takes the level item id from the loaded results at that index and starts loading.
 */
package app.study.evaluation.listener;

import app.ui.widget.HorizontalPicker;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.AbilityCourseActivity;

/**
 * 选中某一个级别
 */

public class AbilityLevelSelectListener implements HorizontalPicker.OnItemClickListener {

    public final AbilityCourseActivity activity;

    public AbilityLevelSelectListener(AbilityCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        AbilityCourseActivity.setSelectedIndex(activity, index);
        AbilityCourseActivity.setPage(activity, 1);
        AbilityCourseActivity.getItems(activity).clear();
        AbilityCourseActivity.getAdapter(activity).notifyDataSetChanged();
        // The picked index must be within the results list, or get throws before loading starts.
        AbilityCourseActivity.setItemId(activity, AbilityCourseActivity.getResults(activity).get(AbilityCourseActivity.getSelectedIndex(activity)).getLevelItemId());

        activity.showLoading();
        AbilityCourseActivity.invokeLoadCourseItems(activity);
    }
}
