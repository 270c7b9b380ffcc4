/*
 * Click handler for one banner page: it looks up the banner at its stored position on the series
 * activity and opens CourseThemeActivity for that topical's id.
 */
package app.study.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.SeriesActivity;

public class SeriesTopicalClickListener implements View.OnClickListener {
    public final SeriesTopicalCallback owner;
    public final int position;

    public SeriesTopicalClickListener(SeriesTopicalCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list is read at click time, so the entry used is whatever sits at this index when
        // the click happens.
        CourseThemeActivity.start(SeriesActivity.getAppContext(this.owner.activity), SeriesActivity.getBanners(this.owner.activity).get(this.position).getTopicalId());
    }
}
