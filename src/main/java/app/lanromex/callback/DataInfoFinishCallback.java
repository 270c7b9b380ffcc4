/*
 * Handles the header bar of DataInfoActivity. The left button closes the activity. A title tap
 * runs the default handling and then hides the soft keyboard, using the comment list view as the
 * view for the hide call.
 */
package app.lanromex.callback;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

/**
 * Finish callback.
 */
public class DataInfoFinishCallback extends HeaderBar.HeaderClickListener {
    public final DataInfoActivity activity;

    public DataInfoFinishCallback(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();

        CommonUtils.hideKeyboard(DataInfoActivity.getCommentListView(activity));
    }
}
