/*
 * Shows the latest exam result card, then requests the history page on success and on failure
 * alike, so the list loads even when the score cannot. The card stays visible only for a non-null
 * result with mark state 2. Its background then shows pass or fail by the pass flag, and it shows
 * the score, used time and finish time. Any other state hides the card.
 */
package app.audio.exam;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamLibraryResultVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.ui.util.TimeUtils;

/**
 * Shows the latest exam result in ExamHistoryActivity, then loads the history page.
 */
public class ExamHistoryResultCallback extends HttpCallback {
    public final ExamHistoryActivity activity;

    public ExamHistoryResultCallback(ExamHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int pageSize, String resultId) {
        ExamLibraryResultVo vo = GsonUtils.fromJsonObject(response, ExamLibraryResultVo.class);
        if (vo != null) {
            ExamHistoryActivity.getScoreLayout(activity).setVisibility(View.VISIBLE);
            // Results in any mark state other than 2 hide the card again after it was made visible
            // above.
            if (vo.getMarkState() == 2) {
                // Only a pass flag of 1 gets the qualified background; any other value gets the
                // fail one.
                if (vo.getPassFlag() == 1) {
                    ExamHistoryActivity.getScoreLayout(activity).setBackgroundResource(
                            R.drawable.v4_pic_history_img_qualified
                    );
                } else {
                    ExamHistoryActivity.getScoreLayout(activity).setBackgroundResource(
                            R.drawable.v4_pic_history_img_fail
                    );
                }
                // The empty-string concatenation turns the score into text for setText.
                ExamHistoryActivity.getScoreText(activity).setText(vo.getScore() + "");
                ExamHistoryActivity.getTimeText(activity).setText(
                        TimeUtils.formatMinutesSeconds(
                                ExamHistoryActivity.getHostContext(activity), vo.getUsedTime()
                        )
                );
                ExamHistoryActivity.getDateText(activity).setText(
                        TimeUtils.formatDateTimeShort(vo.getFinishTime())
                );
            } else {
                ExamHistoryActivity.getScoreLayout(activity).setVisibility(View.GONE);
            }
        } else {
            ExamHistoryActivity.getScoreLayout(activity).setVisibility(View.GONE);
        }
        ExamHistoryActivity.reloadHistoryPage(activity);
    }

    @Override
    public void onFailure(int resultId, String desc) {
        // On failure a hint is shown, the card keeps whatever visibility it had, and the history
        // still loads.
        ExamHistoryActivity.showHint(activity, desc);
        ExamHistoryActivity.reloadHistoryPage(activity);
    }
}
