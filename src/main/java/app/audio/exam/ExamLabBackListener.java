/*
 * Header listener for the exam lab screen: a left click finishes the activity, and a right click
 * runs the base behavior, then opens the search screen with the activity's context and lab type.
 */
package app.audio.exam;

import app.ui.widget.HeaderBar.HeaderClickListener;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabSearchActivity;

/**
 * HeaderBar click listener for {@link com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity}.
 */
public class ExamLabBackListener extends HeaderClickListener {

    public final ExamLabActivity activity;

    public ExamLabBackListener(ExamLabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // The base handler runs before the search screen is started.
        super.onRightClick();
        ExamLabSearchActivity.startActivity(ExamLabActivity.getContext(activity), ExamLabActivity.getLabType(activity));
    }
}
