/*
 * Header bar listener for a MultipleChooserActivity. The left button only closes the screen. The
 * right button reports the chosen items over the default EventBus and then closes.
 */
package app.task.detail;

import form.element.view.ChooserSelectionEvent;
import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.MultipleChooserActivity;

import de.greenrobot.event.EventBus;

public class MultipleChooserCallback extends HeaderBar.HeaderClickListener {

    public final MultipleChooserActivity activity;

    public MultipleChooserCallback(MultipleChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The event carries the activity's target id and its selected-items list as they are at
        // the moment of the tap; the left button never posts one.
        EventBus.getDefault().post(new ChooserSelectionEvent(MultipleChooserActivity.getTargetId(activity), MultipleChooserActivity.getSelectedItems(activity)));
        activity.finish();
    }
}
