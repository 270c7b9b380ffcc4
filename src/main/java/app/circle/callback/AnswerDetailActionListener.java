/*
 * Routes header bar taps on the answer detail screen. The left button closes the activity, the
 * right button opens the more menu, and tapping the title hides the soft keyboard using the list
 * view as the anchor view.
 */
package app.circle.callback;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

public class AnswerDetailActionListener extends HeaderBar.HeaderClickListener {

    private final AnswerDetailActivity activity;

    public AnswerDetailActionListener(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        AnswerDetailActivity.showMoreMenu(activity);
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        android.view.View view = AnswerDetailActivity.getListView(activity);
        CommonUtils.hideKeyboard(view);
    }
}
