/*
 * Handles the series list response for SeriesActivity. On success it parses one object whose
 * content info holds the series and replaces the activity's series list. With no series it hides
 * the picker and divider and loads content directly. Otherwise it fills the picker with series
 * names and selects the first. On failure it hides the picker and divider, shows a toast and hides
 * loading.
 */
package app.study.listener;

import android.view.View;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.SeriesActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.ClassOrSeriesVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.NewSeriesVo;

import java.util.List;

public class SeriesListCallback extends HttpCallback {
    public final SeriesActivity activity;

    public SeriesListCallback(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalCount, String message) {
        this.activity.hideLoading();
        ClassOrSeriesVo series = GsonUtils.fromJson(data, ClassOrSeriesVo.class);
        // Cleared before the null checks, so a null payload or null content info leaves an empty
        // list.
        SeriesActivity.getSeriesList(this.activity).clear();
        if (series != null) {
            List<NewSeriesVo> seriesList = series.getContentInfo();
            if (seriesList != null) {
                SeriesActivity.getSeriesList(this.activity).addAll(seriesList);
            }
        }
        // No series means there is nothing to pick, so the picker and divider are hidden and
        // content loads at once.
        if (SeriesActivity.getSeriesList(this.activity).isEmpty()) {
            SeriesActivity.getColumnPicker(this.activity).setVisibility(View.GONE);
            SeriesActivity.getDividerView(this.activity).setVisibility(View.GONE);
            SeriesActivity.callLoadSeries(this.activity);
            return;
        }
        SeriesActivity.getColumnPicker(this.activity).setVisibility(View.VISIBLE);
        SeriesActivity.getDividerView(this.activity).setVisibility(View.VISIBLE);
        // A new SeriesItemSelectListener is attached on each success.
        SeriesActivity.getColumnPicker(this.activity).setOnItemClickListener(new SeriesItemSelectListener(this));
        // Names are added in list order, so picker index i matches series i.
        for (NewSeriesVo seriesVo : SeriesActivity.getSeriesList(this.activity)) {
            SeriesActivity.getColumnPicker(this.activity).addItems(new String[]{seriesVo.getSeriesName()});
        }
        // The first series is selected by default.
        SeriesActivity.getColumnPicker(this.activity).selectItem(0, true);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // The picker and divider are hidden because the series list could not be loaded.
        SeriesActivity.getColumnPicker(this.activity).setVisibility(View.GONE);
        SeriesActivity.getDividerView(this.activity).setVisibility(View.GONE);
        SeriesActivity.showToastText(this.activity, errorMessage);
        this.activity.hideLoading();
    }
}
