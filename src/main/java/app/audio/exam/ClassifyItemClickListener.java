/*
 * A category pick shows loading, resets paging to page 1 and reloads the list; the picked index
 * itself isn't read, and the activity is reached through the owning callback.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity;

import app.ui.widget.HorizontalPicker;

public class ClassifyItemClickListener implements HorizontalPicker.OnItemClickListener {
    public final ClassifyLoadCallback owner;

    public ClassifyItemClickListener(ClassifyLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int index) {
        owner.activity.showLoading();
        ExamLabActivity.setPageIndex(owner.activity, 1);
        ExamLabActivity.reloadActivities(owner.activity);
    }
}
