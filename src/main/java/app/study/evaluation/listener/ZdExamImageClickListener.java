/*
 * Opens the current question's image in the picture viewer when the image is tapped. The URL is
 * read from the activity's current question at click time, so one listener keeps working as the
 * questions change.
 */
package app.study.evaluation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.ZdExamDoingActivity;

/**
 * 查看大图回调
 */

public class ZdExamImageClickListener implements View.OnClickListener {
    public final ZdExamDoingActivity activity;

    public ZdExamImageClickListener(ZdExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PictureViewerActivity.startViewerDownloadable(ZdExamDoingActivity.contextOfHost(activity), activity.currentQuestion.getUrl(), false);
    }
}
