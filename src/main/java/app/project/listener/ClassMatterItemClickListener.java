/*
 * Handles a pick in the horizontal event-type picker. When a different type is picked, or the
 * loading flag is set, it switches the screen's selected event define, resets paging to page 1 and
 * reloads the event list.
 */
package app.project.listener;

import app.ui.widget.HorizontalPicker;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventDefineVo;

public class ClassMatterItemClickListener implements HorizontalPicker.OnItemClickListener {
    public final ClassMatterActivity activity;

    public ClassMatterItemClickListener(ClassMatterActivity classMatterActivity) {
        this.activity = classMatterActivity;
    }

    @Override
    public void onItemSelected(int position) {
        // Re-tapping the current type is ignored only while the loading flag is false; position
        // must be a valid index into the event defines list.
        if (ClassMatterActivity.getEventDefineId(this.activity) == ((ClassEventDefineVo) ClassMatterActivity.getEventDefines(this.activity).get(position)).getEventDefineId() && !ClassMatterActivity.isLoading(this.activity)) {
            return;
        }
        // The loading flag is cleared before the reload starts.
        ClassMatterActivity.setLoading(this.activity, false);
        ClassMatterActivity.setEventDefineId(this.activity, ((ClassEventDefineVo) ClassMatterActivity.getEventDefines(this.activity).get(position)).getEventDefineId());
        ClassMatterActivity.setPageNo(this.activity, 1);
        ClassMatterActivity.reloadRefs(this.activity);
    }
}
