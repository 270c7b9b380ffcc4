/*
 * Passes the topic in the right cell of a ThemeSeriesAdapter row to handleTopicalClick, which
 * opens its CourseThemeActivity. A row gets this listener only when that cell is filled.
 */
package app.study.list;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

public class RightTopicalClickListener implements View.OnClickListener {
    public final ThemeSeriesAdapter adapter;
    public final NewTopicalVo topical;

    public RightTopicalClickListener(ThemeSeriesAdapter adapter, NewTopicalVo topical) {
        this.adapter = adapter;
        this.topical = topical;
    }

    @Override
    public void onClick(View v) {
        ThemeSeriesAdapter.handleTopicalClick(adapter, topical);
    }
}
