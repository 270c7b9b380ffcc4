/*
 * Loads the course type columns. On success it stores the parsed columns, adds each column name to
 * the horizontal picker and selects the first, or shows an error when there are none. On failure
 * it hides loading and shows a hint.
 */
package app.study.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseTypeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.NewColumnVo;

public class CourseTypeColumnCallback extends HttpCallback {
    public final CourseTypeActivity activity;

    public CourseTypeColumnCallback(CourseTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalCount, String message) {
        this.activity.hideLoading();
        CourseTypeActivity.setColumns(this.activity, GsonUtils.fromJsonArray(data, NewColumnVo[].class));
        // Attached before selectItem(0, true) below, so whatever that selection reports goes to
        // the tab listener, which reloads page 1.
        CourseTypeActivity.getPickerView(this.activity).setOnItemClickListener(new CourseTypeTabSelectListener(this));
        int size = CourseTypeActivity.getColumns(this.activity).size();
        // Each name is added as a one-element array, so the picker ends up with one item per
        // column, in server order, and picker index i matches column i.
        for (int i = 0; i < size; i++) {
            CourseTypeActivity.getPickerView(this.activity).addItems(new String[]{CourseTypeActivity.getColumns(this.activity).get(i).getColumnName()});
        }
        // Refresh is enabled only when there is at least one column to load items for.
        if (size > 0) {
            CourseTypeActivity.getPickerView(this.activity).selectItem(0, true);
            CourseTypeActivity.getListView(this.activity).setRefreshAble(true);
        } else {
            // With zero columns the picker stays empty and a string resource is shown as the
            // error.
            CourseTypeActivity.showError(this.activity, this.activity.getString(R.string.course_type_activity_001));
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.hideLoading();
        CourseTypeActivity.showHint(this.activity, errorMessage);
    }
}
