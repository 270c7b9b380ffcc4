/*
 * Opens ThemeListActivity for the series a topic belongs to, passing the parent series id as "id"
 * and its name as "name".
 */
package app.study.list;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeListActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

public class SeriesThemeListClickListener implements View.OnClickListener {
    public final ThemeListAdapter adapter;
    public final NewTopicalVo topical;

    public SeriesThemeListClickListener(ThemeListAdapter adapter, NewTopicalVo topical) {
        this.adapter = adapter;
        this.topical = topical;
    }

    @Override
    public void onClick(View view) {
        // The intent is built with the context from ThemeListAdapter.getContext and started
        // through ThemeListAdapter.getHostContext.
        Intent intent = new Intent(ThemeListAdapter.getContext(adapter), ThemeListActivity.class);
        intent.putExtra("id", this.topical.get_parentSeriesId());
        intent.putExtra("name", this.topical.get_parentSeriesName());
        ThemeListAdapter.getHostContext(adapter).startActivity(intent);
    }
}
