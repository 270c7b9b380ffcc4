/*
 * Click handler that passes a fixed key to SearchHistory.addHistory and reports an analytics
 * event. It then opens ClassActivity for the classId given at construction and hides the ColorView
 * passed in.
 */
package app.shortcut;

import android.content.Context;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassActivity;

public final class ClassShortcutListener implements View.OnClickListener {

    public final Context context;
    public final String classId;
    public final ColorView view;

    public ClassShortcutListener(Context context, String classId, ColorView view) {
        this.context = context;
        this.classId = classId;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("MODEL_CONFIG_COMPANY_CLASS_PAGE");
        AnalyticsReporter.reportEvent(context, "首页_快捷_班级");
        ClassActivity.start(context, classId);
        // GONE also removes the view from the layout, unlike INVISIBLE, which keeps its space.
        view.setVisibility(View.GONE);
    }
}
