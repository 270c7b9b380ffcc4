/*
 * Bottom-dialog selection handler that passes the chosen item position to CourseThemeActivity as
 * the stage to select.
 */
package app.study.listener;

import app.dialog.BottomSelectDialog;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;

public class CourseThemePageListener implements BottomSelectDialog.ItemSelectCallback {
    public final CourseThemeActivity activity;

    public CourseThemePageListener(CourseThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // The dialog's item index is forwarded unchanged.
        CourseThemeActivity.selectStageAt(this.activity, position);
    }
}
