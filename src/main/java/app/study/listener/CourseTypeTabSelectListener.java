/*
 * Picker tab handler created by CourseTypeColumnCallback and reaching the activity through it.
 * Choosing a tab shows loading and reloads the course list from page 1.
 */
package app.study.listener;

import app.ui.widget.HorizontalPicker;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseTypeActivity;

public class CourseTypeTabSelectListener implements HorizontalPicker.OnItemClickListener {
    public final CourseTypeColumnCallback owner;

    public CourseTypeTabSelectListener(CourseTypeColumnCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        // The position argument is not read here.
        this.owner.activity.showLoading();
        CourseTypeActivity.setPageNo(this.owner.activity, 1);
        CourseTypeActivity.callLoadItems(this.owner.activity);
    }
}
