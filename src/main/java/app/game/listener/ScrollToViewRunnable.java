/*
 * Scrolls the game map so a given view sits vertically centered on the screen; if the view is
 * null, it scrolls to the bottom instead.
 */
package app.game.listener;

import android.view.View;
import android.widget.ScrollView;

import app.ui.util.CommonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;

public class ScrollToViewRunnable implements Runnable {

    public final GameMapActivity activity;
    public final View view;

    public ScrollToViewRunnable(GameMapActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {

        if (null == view) {
            activity.mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            return;
        }

        // The position in the scroll content is taken as the view's top plus its grandparent's
        // top; the parent's own offset is not added.
        int layoutTop = view.getTop() + ((View) view.getParent().getParent()).getTop();

        float halfScreen = CommonUtils.getScreenHeight(activity.getHostActivity()) / 2.0F;

        float halfView = view.getHeight() / 2.0F;

        // Example: on a 1920 px screen with a view 200 px high, the offset is 960-100=860. A
        // layoutTop of 3000 then scrolls to 2140, which puts the view's middle at the screen's
        // center.
        int offset = (int) (halfScreen - halfView);

        activity.mScrollView.smoothScrollTo(0, layoutTop - offset);
    }


}
