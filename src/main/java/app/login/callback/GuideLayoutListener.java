/*
 * Reacts to each layout pass of the guide page. With no page URLs it jumps to login and closes the
 * guide, and with one URL it shows the start button. With more URLs it measures the spacing
 * between the first two indicator children and stores it as the page offset.
 */
package app.login.callback;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sylefen.saas_reconfiguration.modules.login.activity.GuidePageActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;

public class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GuidePageActivity activity;

    public GuideLayoutListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The URL list is read again on every pass, and size() <= 0 is the empty case.
        if (GuidePageActivity.getPageUrls(this.activity).size() <= 0) {
            this.activity.startActivity(new Intent(GuidePageActivity.getActivityRef(this.activity), LoginActivity.class));
            this.activity.finish();
        } else if (GuidePageActivity.getPageUrls(this.activity).size() == 1) {
            // With a single page, that page is also the last one, so the start
            // button is shown at once.
            GuidePageActivity.getStartButton(this.activity).setVisibility(View.VISIBLE);
        } else {
            // The listener is removed before measuring, so the offset is computed once. In the
            // one-page branch it stays registered and shows the button again on later passes.
            GuidePageActivity.getIndicatorLayout(this.activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // The offset is the second child's left edge minus the first's. For example, children
            // at left 20 and 70 give an offset of 50 pixels.
            GuidePageActivity.setPageOffset(this.activity, GuidePageActivity.getIndicatorLayout(this.activity).getChildAt(1).getLeft() - GuidePageActivity.getIndicatorLayout(this.activity).getChildAt(0).getLeft());
        }
    }
}
