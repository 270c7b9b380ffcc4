/*
 * Picker handler set up by SeriesListCallback. Selecting a series shows loading, resets to page 1,
 * empties the shown topicals, turns load-more off and reloads.
 */
package app.study.listener;

import app.ui.widget.HorizontalPicker;

import com.sylefen.saas_reconfiguration.modules.study.activity.SeriesActivity;

public class SeriesItemSelectListener implements HorizontalPicker.OnItemClickListener {
    public final SeriesListCallback owner;

    public SeriesItemSelectListener(SeriesListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        this.owner.activity.showLoading();
        SeriesActivity.setPageIndex(this.owner.activity, 1);
        // Clearing and notifying before the request stops the previous series' topicals from
        // staying on screen while the new ones load.
        SeriesActivity.getTopicals(this.owner.activity).clear();
        SeriesActivity.getSeriesAdapter(this.owner.activity).notifyDataSetChanged();
        // Load-more stays off until SeriesTopicalListCallback receives a full page.
        SeriesActivity.getListView(this.owner.activity).setLoadMoreAble(false);
        SeriesActivity.callLoadSeries(this.owner.activity);
    }
}
