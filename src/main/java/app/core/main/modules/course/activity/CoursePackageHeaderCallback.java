/*
 * Closes the course package screen when the header's left button is tapped; the other header
 * buttons keep the base class behaviour.
 */
package app.core.main.modules.course.activity;

import com.sylefen.saas_reconfiguration.modules.course.activity.SyroFenInfoActivity;

import app.ui.widget.HeaderBar;

/**
 * Header of the course package page: the left button closes the page.
 */
public class CoursePackageHeaderCallback extends HeaderBar.HeaderClickListener {
    public final SyroFenInfoActivity activity;

    public CoursePackageHeaderCallback(SyroFenInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
