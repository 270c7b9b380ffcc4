/*
 * Handles the theme screen's header bar. The left button finishes the activity. The right button
 * reports an analytics event and opens ThemeSearchActivity. Tapping the title passes the theme
 * list view to CommonUtils.scrollListToBottom. The right and title handlers call the HeaderBar
 * superclass first.
 */
package app.study.listener;

import android.content.Intent;

import app.analytics.AnalyticsReporter;
import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeSearchActivity;

public class ThemeActivityActionListener extends HeaderBar.HeaderClickListener {

    public final ThemeActivity activity;

    public ThemeActivityActionListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity. finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        AnalyticsReporter.reportEvent(ThemeActivity.getContext(activity), "主题_搜索");
        activity.startActivity(new Intent(activity, ThemeSearchActivity.class));
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        CommonUtils.scrollListToBottom(ThemeActivity.getListView(activity));
    }
}
