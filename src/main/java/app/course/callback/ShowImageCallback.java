/*
 * Header-bar click handler for the image viewer: the left button finishes the activity with a
 * result, and the right button asks for confirmation before deleting the current image.
 */
package app.course.callback;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImageActivity;

public class ShowImageCallback extends HeaderBar.HeaderClickListener {

    public final ShowImageActivity activity;

    public ShowImageCallback(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finishWithResult();
    }

    @Override
    public void onRightClick() {
        // The base handler runs before the delete confirmation is shown.
        super.onRightClick();
        ShowImageActivity.invokeShowDeleteConfirm(activity);
    }

}
