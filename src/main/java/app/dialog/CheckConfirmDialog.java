/*
 * Builds a confirm dialog with a title, a message, a checkbox, and either a cancel-plus-confirm
 * button row or one large confirm button. onCreate reads all text and flags, so setters and public
 * fields must be set before the first show. An empty title, cancel text or confirm text falls back
 * to a string resource. The cancel button reports through onSure and both confirm buttons through
 * onSureBig, each with the checkbox state at tap time.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;

import app.ui.color.ColorApplier;

/**
 * 带复选框的两个按钮的dialog
 */
public class CheckConfirmDialog extends BaseDialog<CheckConfirmDialog> {
    public String title;
    public String content;
    public String sureText;
    public String cancelText;
    public String checkText; // 复选框文字
    public boolean checked = false; // 是否勾选
    public boolean redSure = false; // 确认按钮变红
    /**
     * When true, onCreate hides the two-button row and shows the large confirm button instead.
     */
    public boolean onlySure = false; // 仅显示确认按钮
    public CheckConfirmCallback callback;

    public CheckConfirmDialog(Context context, String title, String content,
                              CheckConfirmCallback callback) {
        super(context);
        // Replaces the base class's context with the one passed in; this context resolves the
        // fallback strings and the red color.
        this.context = context;
        this.title = title;
        this.content = content;
        this.callback = callback;
    }

    public CheckConfirmDialog setCheckText(String checkText) {
        this.checkText = checkText;
        return this;
    }

    public CheckConfirmDialog setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.check_confirm_dialog);

        TextView tvTitle = findView(R.id.mTvTitle);
        TextView tvContent = findView(R.id.mTvContent);
        CheckBox cbCheck = findView(R.id.mCbCheck);
        ColorTextView tvCancel = findView(R.id.mTvCancel);
        ColorTextView sureSmallButton = findView(R.id.mTvSureSmall);
        ColorTextView sureBigButton = findView(R.id.mTvSureBig);

        // 标题
        tvTitle.setText(TextUtils.isEmpty(title) ? context.getString(R.string.scho_tips) : title);

        // 内容
        tvContent.setText(content);

        // 复选框
        cbCheck.setText(checkText);
        cbCheck.setChecked(checked);

        // 按钮
        tvCancel.setText(TextUtils.isEmpty(cancelText) ? context.getString(R.string.scho_btn_cancel) : cancelText);
        // Both confirm buttons get the same text, so switching onlySure never changes the label.
        sureSmallButton.setText(TextUtils.isEmpty(sureText) ? context.getString(R.string.scho_btn_sure) : sureText);
        sureBigButton.setText(TextUtils.isEmpty(sureText) ? context.getString(R.string.scho_btn_sure) : sureText);

        // 样式
        if (onlySure) {
            findViewById(R.id.mLayoutButtons).setVisibility(View.GONE);
            sureBigButton.setVisibility(View.VISIBLE);
        }
        if (redSure) {
            ColorApplier.applyTextHelperColor(sureSmallButton,
                    ContextCompat.getColor(context, R.color.v4_sup_fb4e4e), true);
            ColorApplier.applyTextHelperColor(sureBigButton,
                    ContextCompat.getColor(context, R.color.v4_sup_fb4e4e), true);
        }

        // 事件
        tvCancel.setOnClickListener(new CheckConfirmSmallSureListener(this, cbCheck));
        // One listener instance serves both confirm buttons, so either button reports through
        // onSureBig.
        CheckConfirmBigSureListener surListener = new CheckConfirmBigSureListener(this, cbCheck);
        sureSmallButton.setOnClickListener(surListener);
        sureBigButton.setOnClickListener(surListener);
    }

    /**
     * Whichever method fires, the dialog has already closed if shouldDismissOnClick allowed it.
     * callback may be null, in which case a tap only closes the dialog.
     */
    public interface CheckConfirmCallback {
        // 取消按钮
        void onSure(boolean checked);

        // 确认按钮
        void onSureBig(boolean checked);
    }

    /**
     * 获取 callback
     *
     * @param dialog dialog
     * @return callback
     */
    public static CheckConfirmCallback getCallback(CheckConfirmDialog dialog) {
        return dialog.callback;
    }
}
