/*
 * Builds a message dialog with a title and either cancel-plus-confirm buttons or one large confirm
 * button, configured through chained setters before the first show. onCreate reads every field
 * once and substitutes string resources for an empty title or button text. Cancel taps go through
 * ConfirmCancelListener and confirm taps through one shared ConfirmSureListener. Each closes the
 * dialog first when shouldDismissOnClick allows, then invokes the callback.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;

import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;

/**
 * 两个按钮的dialog
 */
public class ConfirmDialog extends BaseDialog<ConfirmDialog> {
    public String title;
    public String content;
    public String sureText;
    public String cancelText;
    public boolean redSure = false; // 确认按钮变红
    public boolean onlySure = false; // 仅显示确认按钮
    public ConfirmCallback callback;

    /**
     * When set, it replaces content entirely, and the text view is passed to
     * CommonUtils.setupSelectableText.
     */
    public Spannable contentSpannable;
    /**
     * Applied only to the content text view, not to the title or the buttons.
     */
    public int gravity = Gravity.CENTER;

    public ConfirmDialog(Context context, String content,
                         ConfirmCallback callback) {
        // Passes a null title, so the dialog shows the scho_tips string as its title.
        this(context, null, content, callback);
    }

    public ConfirmDialog(Context context, String title, String content,
                         ConfirmCallback callback) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.callback = callback;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    /**
     * One-way switch: nothing here sets onlySure back to false.
     */
    public ConfirmDialog setOnlySure() {
        onlySure = true;
        return this;
    }

    public ConfirmDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * May be null; both listeners check for null and then only close the dialog.
     */
    public ConfirmDialog setCallback(ConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    public ConfirmDialog setContentSpannable(Spannable contentSpannable) {
        this.contentSpannable = contentSpannable;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.confirm_dialog);

        TextView tvTitle = findView(R.id.mTvTitle);
        TextView tvContent = findView(R.id.mTvContent);
        ColorTextView tvCancel = findView(R.id.mTvCancel);
        ColorTextView sureSmallButton = findView(R.id.mTvSureSmall);
        ColorTextView sureBigButton = findView(R.id.mTvSureBig);

        // 标题
        tvTitle.setText(TextUtils.isEmpty(title) ? context.getString(R.string.scho_tips) : title);

        // 内容
        if (contentSpannable != null) {
            tvContent.setText(contentSpannable);
            CommonUtils.setupSelectableText(tvContent);
        } else {
            tvContent.setText(content);
        }
        tvContent.setGravity(gravity);

        // 按钮
        tvCancel.setText(TextUtils.isEmpty(cancelText) ? context.getString(R.string.scho_btn_cancel) : cancelText);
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
        tvCancel.setOnClickListener(new ConfirmCancelListener(this));
        ConfirmSureListener surListener = new ConfirmSureListener(this);
        sureSmallButton.setOnClickListener(surListener);
        sureBigButton.setOnClickListener(surListener);
    }

    /**
     * onSure is the only abstract method, so a lambda can implement it; without a cancel override,
     * the cancel button only closes the dialog.
     */
    public interface ConfirmCallback {
        void onSure();

        /**
         * 取消；实现 onCancel 或 onCancel2 其一即可（对话框调用 onCancel，默认转给 onCancel2）
         */
        default void onCancel() {
            onCancel2();
        }

        /**
         * Empty by default, which ends the onCancel chain when neither method is overridden.
         */
        default void onCancel2() {
        }
    }

    /**
     * 获取 callback
     *
     * @param dialog dialog
     * @return callback
     */
    public static ConfirmCallback getCallback(ConfirmDialog dialog) {
        return dialog.callback;
    }

    /**
     * Alias of setSureText.
     */
    public ConfirmDialog setConfirmText(String sureText) {
        return setSureText(sureText);
    }

    /**
     * 是否可按返回键取消（在 show 之前设置）
     */
    public ConfirmDialog setCancelEnabled(boolean enabled) {
        // This also affects button taps. Example: setCancelEnabled(false) with forceDismiss false
        // makes shouldDismissOnClick false, so the buttons still call the callback but the dialog
        // stays open.
        return setCancelableFlag(enabled);
    }
}
