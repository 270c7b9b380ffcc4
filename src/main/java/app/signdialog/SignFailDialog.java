/*
 * Shows a sign-in failure message with a close icon, a scan-to-sign link and a retry button tinted
 * with the theme accent color. Each clickable view gets its own listener that holds this dialog.
 * The scan and retry listeners read the callback through getCallback and may cancel the dialog
 * first, while close only dismisses it.
 */
package app.signdialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;

import app.ui.util.ThemeUtils;
import app.ui.color.ColorApplier;
import app.dialog.BaseDialog;

/**
 * 签到失败弹窗
 */
public class SignFailDialog extends BaseDialog<SignFailDialog> {
    /**
     * Copied into the tips view once, in onCreate; changing this field after the dialog is built
     * does not update the shown text.
     */
    public String tipText;
    public SignFailCallback callback;

    public SignFailDialog(Context context, String tipText, SignFailCallback callback) {
        super(context);
        this.context = context;
        this.tipText = tipText;
        this.callback = callback;
    }

    public static SignFailCallback getCallback(SignFailDialog dialog) {
        return dialog.callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_fail_dialog);
        ImageView mIvClose = (ImageView) findView(R.id.mIvClose);
        TextView mTvTips = (TextView) findView(R.id.mTvTips);
        TextView mTvScanSign = (TextView) findView(R.id.mTvScanSign);
        ColorTextView mTvRetry = (ColorTextView) findView(R.id.mTvRetry);

        mIvClose.setOnClickListener(new SignFailCloseListener(this));
        mTvTips.setText(tipText);
        // The retry button takes the current theme accent color each time the dialog is created.
        ColorApplier.applyTextViewColor(mTvRetry, ThemeUtils.getAccentColor(), false);
        mTvScanSign.setOnClickListener(new SignFailScanListener(this));
        mTvRetry.setOnClickListener(new SignFailRetryListener(this));
    }

    public interface SignFailCallback {
        void onScanSign();

        void onRetry();
    }
}
