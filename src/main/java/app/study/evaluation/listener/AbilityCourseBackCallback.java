/*
 * Header-bar click handler for the ability course screen: a tap on the header's left button
 * finishes the activity passed to the constructor.
 */
package app.study.evaluation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.AbilityCourseActivity;

/**
 * 返回事件
 */

public class AbilityCourseBackCallback extends HeaderBar.HeaderClickListener {

    public final AbilityCourseActivity activity;

    public AbilityCourseBackCallback(AbilityCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
