/*
 * Fills the credits summary header from the server reply. Up to three score slots take the value
 * and name of items 0, 1 and 2, and the description text comes from a stored module preference.
 * Nothing changes when the reply or its item list is null. On failure the progress dialog is
 * closed and the error shown.
 */
package app.usercenter.callback;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.preferences.ModulePrefs;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.StudyScoreSummaryItemVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.StudyScoreSummaryVo;

import java.util.List;

public class MyCreditsSummaryCallback extends HttpCallback {

    private final MyCreditsActivity activity;

    public MyCreditsSummaryCallback(MyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String datasource, final int total, final String desc) {
        final StudyScoreSummaryVo vo = GsonUtils.fromJson2(datasource, StudyScoreSummaryVo.class);
        if (vo != null) {
            final List<StudyScoreSummaryItemVo> data = vo.getItemList();
            // The description block sits inside this check too, so a null item list also skips
            // showing or hiding the description.
            if (data != null) {
                // Each slot falls back to "0" with an empty label when the list is too short. For
                // example, two items fill the first two slots and the third shows "0".
                if (data.size() > 0) {
                    MyCreditsActivity.getAllScoreView(activity).setText(data.get(0).getValue());
                    MyCreditsActivity.getAllScoreLabelView(activity).setText(data.get(0).getName());
                } else {
                    MyCreditsActivity.getAllScoreView(activity).setText("0");
                    MyCreditsActivity.getAllScoreLabelView(activity).setText("");
                }

                if (data.size() > 1) {
                    MyCreditsActivity.getFirstScoreView(activity).setText(data.get(1).getValue());
                    MyCreditsActivity.getFirstScoreLabelView(activity).setText(data.get(1).getName());
                } else {
                    MyCreditsActivity.getFirstScoreView(activity).setText("0");
                    MyCreditsActivity.getFirstScoreLabelView(activity).setText("");
                }

                if (data.size() > 2) {
                    MyCreditsActivity.getSecondScoreView(activity).setText(data.get(2).getValue());
                    MyCreditsActivity.getSecondScoreLabelView(activity).setText(data.get(2).getName());
                } else {
                    MyCreditsActivity.getSecondScoreView(activity).setText("0");
                    MyCreditsActivity.getSecondScoreLabelView(activity).setText("");
                }

                // The description is read from the module preference under key "V4M142" with a
                // null default, so an unset key hides it.
                final String description = ModulePrefs.getString4("V4M142", null);
                if (CommonUtils.isNullOrEmptyText(description)) {
                    // The text view and divider are shown or hidden together, so a divider never
                    // appears without a description.
                    MyCreditsActivity.getDescTextView(activity).setVisibility(View.GONE);
                    MyCreditsActivity.getDescDividerView(activity).setVisibility(View.GONE);
                } else {
                    MyCreditsActivity.getDescTextView(activity).setVisibility(View.VISIBLE);
                    MyCreditsActivity.getDescDividerView(activity).setVisibility(View.VISIBLE);
                    MyCreditsActivity.getDescTextView(activity).setText(description);
                }
            }
        }
    }

    @Override
    public void onFailure(final int errorNo, final String strMsg) {
        activity.dismissProgressDialog();

        MyCreditsActivity.showSummaryError(activity, strMsg);
    }

}
