/*
 * Header bar clicks for the class notice screen. The left button finishes the activity; the right
 * button runs the base handler, then calls ClassActivity.showTitle with the activity's context and
 * an empty string.
 */
package app.notice.listener;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassActivity;
import com.sylefen.saas_reconfiguration.modules.notice.activity.ClassNoticeActivity;

import app.ui.widget.HeaderBar;

public class ClassNoticeNavigator extends HeaderBar.HeaderClickListener {
    public final ClassNoticeActivity activity;

    public ClassNoticeNavigator(ClassNoticeActivity classNoticeActivity) {
        this.activity = classNoticeActivity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        ClassActivity.showTitle(ClassNoticeActivity.getContext(this.activity), "");
    }
}
