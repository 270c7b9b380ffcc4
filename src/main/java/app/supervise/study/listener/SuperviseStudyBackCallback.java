/*
 * Header-bar handler for the supervise study screen. The left button closes the activity. A title
 * click keeps the base class behaviour and then hides the soft keyboard.
 */
package app.supervise.study.listener;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;

public class SuperviseStudyBackCallback extends HeaderBar.HeaderClickListener {

    public final SuperviseStudyActivity activity;

    public SuperviseStudyBackCallback(SuperviseStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // The activity's list view is the view handed to hideKeyboard.
        CommonUtils.hideKeyboard(SuperviseStudyActivity.getListView(activity));
    }
}
