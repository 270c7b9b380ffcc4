/*
 * Header bar handler for the series screen. The left button closes it. The right button records an
 * analytics event and opens SeriesSearchActivity. A title tap runs the base handler and passes the
 * series list to CommonUtils.scrollListToBottom.
 */
package app.study.listener;

import android.content.Intent;

import app.analytics.AnalyticsReporter;
import app.ui.widget.HeaderBar;
import app.ui.util.CommonUtils;

import com.sylefen.saas_reconfiguration.modules.study.activity.SeriesActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.SeriesSearchActivity;

public class SeriesMenuListener extends HeaderBar.HeaderClickListener {
    public final SeriesActivity activity;

    public SeriesMenuListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The event is recorded before the search screen is started.
        AnalyticsReporter.reportEvent(SeriesActivity.getContext(activity), "栏目_搜索");
        // The Intent's context comes from the activity's getActivity accessor, and the activity
        // itself starts it.
        activity.startActivity(new Intent(SeriesActivity.getActivity(activity), SeriesSearchActivity.class));
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        CommonUtils.scrollListToBottom(SeriesActivity.getListView(activity));
    }
}
