/*
 * Header bar listener for the study statistics screen. The left button closes it, the right button
 * calls the activity's shareStatisticOf, and a click on the title scrolls the statistics scroll
 * view to its bottom. The right and title handlers run the base handling first.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyStatisticalActivity;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

public class StudyStatisticalToolbarListener extends HeaderBar.HeaderClickListener {

    public final StudyStatisticalActivity activity;

    public StudyStatisticalToolbarListener(StudyStatisticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        StudyStatisticalActivity.shareStatisticOf(activity);
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        CommonUtils.scrollToBottom(StudyStatisticalActivity.getScrollView(activity));
    }
}
