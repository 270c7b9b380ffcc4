/*
 * Focuses the search keyword field and opens the soft keyboard on it. Because it is a Runnable, it
 * can be posted to run once the view is ready.
 */
package app.circle.callback;

import app.ui.util.CommonUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchContentActivity;

public class SearchFocusRunnable implements Runnable {

    public final CircleSearchContentActivity activity;

    public SearchFocusRunnable(CircleSearchContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focus is requested first so the keyboard opens for this field.
        CircleSearchContentActivity.getKeywordInput(activity).requestFocus();
        CommonUtils.showKeyboard(CircleSearchContentActivity.getKeywordInput(activity));
    }

}
