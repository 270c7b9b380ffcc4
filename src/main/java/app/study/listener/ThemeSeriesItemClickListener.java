/*
 * Reacts to picking a series in the theme screen's horizontal picker. It resets to page 1, empties
 * the topical list and notifies its adapter so the old entries disappear, shows the loading
 * indicator and requests data again. ThemeSeriesLoadCallback registers it.
 */
package app.study.listener;

import app.ui.widget.HorizontalPicker;

import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeActivity;

public class ThemeSeriesItemClickListener implements HorizontalPicker.OnItemClickListener {

    public final ThemeSeriesLoadCallback parent;

    public ThemeSeriesItemClickListener(ThemeSeriesLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int index) {
        ThemeActivity.setPageIndex(parent.activity, 1);
        ThemeActivity.getTopicals(parent.activity).clear();
        ThemeActivity.getAdapter(parent.activity).notifyDataSetChanged();
        parent.activity.showLoading();
        ThemeActivity.triggerLoadData(parent.activity);
    }
}
