/*
 * Builds one white text label for each level of the evaluation result and adds it to the
 * activity's label container. The container is split into equal slots, and each label is centred
 * in its own slot. It runs as a Runnable and reads the container width only when run, so it needs
 * to run after the container has been laid out; before that the width is zero and every slot
 * collapses to the left edge.
 */
package app.evaluation.result;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqLevelItemVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;

import app.ui.util.CommonUtils;

import java.util.List;

public class CpqLevelLabelsDrawer implements Runnable {

    public final EvaluationResultActivity activity;

    public CpqLevelLabelsDrawer(EvaluationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        List<CpCpqLevelItemVo> levels = activity.getCpqResult().getCpCpqLevelItemVos();
        // Returning here on no levels also keeps the slot width calculation below from dividing by
        // zero.
        if (levels == null || levels.isEmpty()) {
            return;
        }

        final int size = levels.size();
        // Integer division drops the remainder, so a 1000 px container with 3 levels gives slots
        // of 333 px.
        final int avgWidth = activity.getLayoutLabelContainer().getWidth() / size;

        for (int i = 0; i < size; i++) {
            Paint textPaint = new Paint();
            // The text is measured at 13 dp converted to pixels, so the measured width only
            // approximates the label's rendered width at text size 13.
            textPaint.setTextSize(CommonUtils.dpToPx(activity.getHostContext(), 13f));
            float textWidth = textPaint.measureText(levels.get(i).getName()); // 级别名称宽度

            TextView tvItem = new TextView(activity.getAppContext());
            tvItem.setTextSize(13f);
            tvItem.setTextColor(Color.WHITE);
            tvItem.setText(levels.get(i).getName());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The left margin is slot start plus half a slot minus half the text; for example slot
            // 1, avgWidth 333 and text 60 px give 333 + 166 - 30 = 469.
            params.setMargins((int) (i * avgWidth + avgWidth / 2 - textWidth / 2f), 0, 0, 0);
            tvItem.setLayoutParams(params);

            activity.getLayoutLabelContainer().addView(tvItem);

        }
    }
}
