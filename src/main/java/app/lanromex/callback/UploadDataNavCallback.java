/*
 * Handles the upload page header. The left button closes the page and the right button submits,
 * with repeated taps filtered out by CommonUtils.isRepeatClick.
 */
package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.UploadDataActivity;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

/**
 * === 上传资料头部回调 ===
 * 处理返回与提交触发，防重复点击后触发提交。
 * 触发原因：用户点击头部返回或提交按钮。
 */
public class UploadDataNavCallback extends HeaderBar.HeaderClickListener {
    public final UploadDataActivity activity;

    public UploadDataNavCallback(UploadDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Only a tap not judged a repeat triggers the submit, so a quick second tap does not
        // submit again.
        if (!CommonUtils.isRepeatClick()) {
            UploadDataActivity.triggerSubmit(activity);
        }
    }
}
