/*
 * Routes three header clicks on the question detail screen to that screen. The left button
 * finishes it, the right button opens its more-options menu, and a tap on the title scrolls its
 * list to the bottom.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

/**
 * Callback for Circle question activity header button clicks
 */
public class CircleQuestionActionCallback extends HeaderBar.HeaderClickListener {
    public final CircleQuestionInfoActivity activity;

    public CircleQuestionActionCallback(CircleQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onRightClick() {
        // The base handling runs first, then the menu opens.
        super.onRightClick();
        CircleQuestionInfoActivity.callShowMoreMenu(activity);
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // The list view is fetched from the activity on each tap rather than held by this
        // callback.
        CommonUtils.scrollListToBottom(CircleQuestionInfoActivity.getListView(activity));
    }
}
