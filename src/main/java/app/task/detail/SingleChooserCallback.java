/*
 * Header bar listener for a SingleChooserActivity. The left button closes without reporting
 * anything. The right button posts the target id and the selected items on the default EventBus,
 * then closes the screen.
 */
package app.task.detail;

import form.element.view.ChooserSelectionEvent;
import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.SingleChooserActivity;

import de.greenrobot.event.EventBus;

public class SingleChooserCallback extends HeaderBar.HeaderClickListener {

    public final SingleChooserActivity activity;

    public SingleChooserCallback(SingleChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The selection is posted before finish(), while the activity's target id and selected
        // list are still readable.
        EventBus.getDefault().post(new ChooserSelectionEvent(SingleChooserActivity.getTargetId(activity), SingleChooserActivity.getSelectedItems(activity)));
        activity.finish();
    }
}
