/*
 * Handles the question detail screen's header bar: the left button closes the screen and the right
 * button opens the more-options menu.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

/**
 * 顶栏点击回调
 */
public class ClassQuestionInfoBackCallback extends HeaderBar.HeaderClickListener {
    public final ClassQuestionInfoActivity activity;

    public ClassQuestionInfoBackCallback(ClassQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // The superclass handler runs before the menu is shown.
        super.onRightClick();
        ClassQuestionInfoActivity.showMoreMenu(activity);
    }
}
