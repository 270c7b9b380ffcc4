/*
 * On a tap, hands the topic held for a right-side view to ThemeListAdapter.openTopical, using only
 * the adapter and topic given at construction.
 */
package app.study.list;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

public class SeriesRightClickListener implements View.OnClickListener {
    public final ThemeListAdapter adapter;
    public final NewTopicalVo topical;

    public SeriesRightClickListener(ThemeListAdapter adapter, NewTopicalVo topical) {
        this.adapter = adapter;
        this.topical = topical;
    }

    @Override
    public void onClick(View v) {
        ThemeListAdapter.openTopical(adapter, topical);
    }
}
