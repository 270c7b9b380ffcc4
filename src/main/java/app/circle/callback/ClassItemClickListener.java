/*
 * Switches the encyclopedia listing to the category picked in the horizontal picker. It stores the
 * chosen class id on the activity, resets paging to page 1, shows loading and requests the
 * subjects again.
 */
package app.circle.callback;

import app.ui.widget.HorizontalPicker;
import com.sylefen.saas_reconfiguration.modules.circle.activity.EncyclopediasActivity;

public class ClassItemClickListener implements HorizontalPicker.OnItemClickListener {

    public final EncyclopediasActivity activity;

    public ClassItemClickListener(EncyclopediasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // Picking the category that is already shown returns early, so no duplicate request is
        // sent.
        if (EncyclopediasActivity.getClasses(activity).get(index).getClassId()
                == EncyclopediasActivity.getTypeId(activity)) {
            return;
        }
        // The index must be a valid position in the activity's class list, otherwise get throws.
        EncyclopediasActivity.setTypeId(activity,
                EncyclopediasActivity.getClasses(activity).get(index).getClassId());
        EncyclopediasActivity.setPageIndex(activity, 1);
        activity.showLoading();
        EncyclopediasActivity.triggerRequestSubjects(activity);
    }

}
