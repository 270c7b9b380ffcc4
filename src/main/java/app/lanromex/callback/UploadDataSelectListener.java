/*
 * Toggles one upload label. Each listener owns one label's text and image views, while the
 * selected count lives on the activity and is shared by all labels. The text view's selected state
 * decides which branch runs, and this listener lets at most three labels be selected.
 */
package app.lanromex.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.UploadDataActivity;

import app.ui.util.ThemeUtils;

/**
 * === 标签选中提示回调 ===
 * 控制标签选择上限，超限仅提示且不改变选中态。
 * 触发原因：用户点击标签按钮。
 */
public class UploadDataSelectListener implements View.OnClickListener {
    public final UploadDataActivity activity;
    public final TextView textView;
    public final ImageView imageView;

    public UploadDataSelectListener(UploadDataActivity activity, TextView textView, ImageView imageView) {
        this.activity = activity;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (!textView.isSelected()) {
            // With 3 already selected, tapping a fourth unselected label only shows the hint. The
            // count and the label's look stay unchanged.
            if (UploadDataActivity.getSelectedCount(activity) >= 3) {
                UploadDataActivity.showHint(activity, activity.getString(R.string.upload_data_activity_004));
            } else {
                UploadDataActivity.incrementSelectedCount(activity);
                imageView.setBackgroundResource(R.drawable.database_bg_selected);
                textView.setBackgroundColor(ThemeUtils.getAccentColor());
                textView.setSelected(true);
            }
        } else {
            // Deselecting always decrements the count and restores the normal backgrounds. Going
            // from 3 selected back to 2 allows selection again.
            UploadDataActivity.decrementSelectedCount(activity);
            imageView.setBackgroundResource(R.drawable.database_bg_select);
            textView.setBackgroundColor(activity.getResources().getColor(R.color.tv_data_label_bg));
            textView.setSelected(false);
        }
    }
}
