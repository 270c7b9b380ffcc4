/*
 * Header bar actions for HadLearnCourseActivity: the left button closes the activity, and a title
 * tap scrolls its record list.
 */
package app.usercenter.callback;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HadLearnCourseActivity;

public class HadLearnCourseBackCallback extends HeaderBar.HeaderClickListener {

    private final HadLearnCourseActivity activity;

    public HadLearnCourseBackCallback(HadLearnCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onTitleClick() {
        // The base handler runs first, then the list is scrolled to its bottom.
        super.onTitleClick();

        CommonUtils.scrollListToBottom(HadLearnCourseActivity.getListView(this.activity));
    }

}
