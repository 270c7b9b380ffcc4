/*
 * Header listener for the class question screen whose only action is closing that screen on a left
 * button tap.
 */
package app.enterprise.classlist.listener;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQuestionActivity;

import app.ui.widget.HeaderBar;

/**
 * 头部按钮点击事件
 */
public class ClassQuestionBackHandler extends HeaderBar.HeaderClickListener {

    public final ClassQuestionActivity activity;

    public ClassQuestionBackHandler(ClassQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }
}
