/*
 * Loads the theme's series or classes. It records the content type, refills the series list, adds
 * one picker item per series name and selects the first. ThemeSeriesItemClickListener handles
 * picks and reaches the activity through this object. On error the picker and divider are hidden.
 */
package app.study.listener;

import android.view.View;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.ClassOrSeriesVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.NewSeriesVo;

import java.util.List;

public class ThemeSeriesLoadCallback extends HttpCallback {

    public final ThemeActivity activity;

    public ThemeSeriesLoadCallback(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int resultCount, String org) {
        activity. dismissProgressDialog();

        ClassOrSeriesVo vo = GsonUtils.fromJson2(response, ClassOrSeriesVo.class);
        // Any content flag other than CLASS, including null, is stored as SERIES.
        ThemeActivity.setCategoryType(activity, "CLASS".equals(vo.getContentFlag()) ? "CLASS" : "SERIES");
        ThemeActivity.getSeries(activity).clear();
        List<NewSeriesVo> series = vo. getContentInfo();

        if (series != null) {
            // A null content list leaves the series list empty, so the picker gets no items from
            // this response.
            ThemeActivity.getSeries(activity).addAll(series);
        }

        ThemeActivity.getPicker(activity).setOnItemClickListener(new ThemeSeriesItemClickListener(this));
        for (NewSeriesVo single : ThemeActivity.getSeries(activity)) {
            ThemeActivity.getPicker(activity).addItems(new String[]{ single.getSeriesName() });
        }

        ThemeActivity.getPicker(activity).selectItem(0, true);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        activity.dismissProgressDialog();
        ThemeActivity.showNotice(activity, errMsg);
        ThemeActivity.getPicker(activity).setVisibility(View.GONE);
        ThemeActivity.getDivider(activity).setVisibility(View.GONE);
    }
}
