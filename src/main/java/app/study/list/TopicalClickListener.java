/*
 * Opens CourseThemeActivity for a tapped SeriesTopicalAdapter row, using the adapter's context
 * from its static getter and the topic id of the row the listener was built for.
 */
package app.study.list;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

public class TopicalClickListener implements View.OnClickListener {
    public final SeriesTopicalAdapter adapter;
    public final NewTopicalVo topical;

    public TopicalClickListener(SeriesTopicalAdapter adapter, NewTopicalVo topical) {
        this.adapter = adapter;
        this.topical = topical;
    }

    @Override
    public void onClick(View v) {
        CourseThemeActivity.start(SeriesTopicalAdapter.getContext(adapter), topical.getTopicalId());
    }
}
