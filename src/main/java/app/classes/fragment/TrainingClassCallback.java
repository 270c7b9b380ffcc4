/*
 * Handles the reply for the training-class header of SignStatisticsFragment. It fills the class
 * name, the start and end times and the current-stage label, or hides the header when no class
 * data arrives. Every path ends with reloadHeaderInfo on the fragment.
 */
package app.classes.fragment;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.TrainingClassVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.ui.util.TimeUtils;

public class TrainingClassCallback extends HttpCallback {

    public final SignStatisticsFragment fragment;

    public TrainingClassCallback(SignStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onSuccess(String data, int requestId, String requestUri) {
        TrainingClassVo trainingClassVo = GsonUtils.fromJson2(data, TrainingClassVo.class);
        // A null parse result, like a failed request, hides the header instead of showing empty
        // fields.
        if (null != trainingClassVo) {
            SignStatisticsFragment.getHeaderLayout(fragment).setVisibility(View.VISIBLE);
            SignStatisticsFragment.getTitleView(fragment).setText(trainingClassVo.getClassName());
            SignStatisticsFragment.getStartTimeView(fragment).setText(fragment.getString(R.string.personal_statistics_fragment_sign_001) + TimeUtils
                    .formatDateTimeShort(trainingClassVo.getStartTime()));
            SignStatisticsFragment.getEndTimeView(fragment).setText(fragment.getString(R.string.personal_statistics_fragment_sign_002) + TimeUtils
                    .formatDateTimeShort(trainingClassVo.getEndTime()));
            SignStatisticsFragment.getStateView(fragment).setText(trainingClassVo.getCurrentStageName());
            // The stage type picks the label background: 1, 2 and 3 each map to their own
            // drawable. Any other value leaves the background as it was.
            if (1 == trainingClassVo.getCurrentStageType()) {
                SignStatisticsFragment.getStateView(fragment).setBackgroundResource(R.drawable.v3_dra_bg_feb518_1dp);
            } else if (3 == trainingClassVo.getCurrentStageType()) {
                SignStatisticsFragment.getStateView(fragment).setBackgroundResource(R.drawable.v3_dra_bg_bcc1cc_1dp);
            } else if (2 == trainingClassVo.getCurrentStageType()) {
                SignStatisticsFragment.getStateView(fragment).setBackgroundResource(R.drawable.v3_dra_bg_00cc82_1dp);
            }
        } else {
            SignStatisticsFragment.getHeaderLayout(fragment).setVisibility(View.GONE);
        }
        // Called after the header is settled on both the success and failure paths.
        SignStatisticsFragment.reloadHeaderInfo(fragment);

    }

    @Override public void onFailure(int errorCode, String message) {
        SignStatisticsFragment.showError(fragment,message);
        // A failed request hides the header entirely instead of leaving values from an earlier
        // load.
        SignStatisticsFragment.getHeaderLayout(fragment).setVisibility(View.GONE);
        SignStatisticsFragment.reloadHeaderInfo(fragment);
    }
}
