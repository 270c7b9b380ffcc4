/*
 * Picker listener for the all-course screen. Selecting an index shows loading, loads courses for
 * the competency class at that index, and refreshes the header view.
 */
package app.study.listener;

import app.ui.widget.HorizontalPicker;
import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;

/**
 * Picker selection callback that loads courses for the newly chosen competency class.
 */
public class AllCourseTypeSelectListener implements HorizontalPicker.OnItemClickListener
{
    public final AllCourseActivity activity;

    public AllCourseTypeSelectListener(AllCourseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index)
    {
        this.activity.showLoading();
        // The index must fall within the stored class list; AllCourseDataCallback fills that list
        // before it selects a class.
        this.activity.loadCourses(AllCourseActivity.getCompetencyClasses(this.activity).get(index));
        AllCourseActivity.updateHeaderView(this.activity);
    }
}
