/*
 * Asks the user about signing in and offers three actions: sure, cancel and scan-to-sign, each
 * handled by its own listener class. Each listener cancels this dialog when shouldDismissOnClick
 * allows it. It then calls the matching method of the stored callback, read through getCallback,
 * if that callback is not null.
 */
package app.signdialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;

import app.dialog.BaseDialog;

/**
 * 签到提示弹窗
 */
public class SignTipDialog extends BaseDialog<SignTipDialog> {
    public SignTipCallback callback;

    public SignTipDialog(Context context, SignTipCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    public static SignTipCallback getCallback(SignTipDialog dialog) {
        return dialog.callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_tip_dialog);
        TextView mTvScanSign = (TextView) findView(R.id.mTvScanSign);
        // Both buttons are cast to ColorTextView, so the layout must use that view class for them
        // or the cast fails at runtime.
        TextView mTvCancel = (ColorTextView) findView(R.id.mTvCancel);
        TextView mTvSure = (ColorTextView) findView(R.id.mTvSure);

        mTvScanSign.setOnClickListener(new SignTipScanListener(this));
        mTvSure.setOnClickListener(new SignTipSureListener(this));
        mTvCancel.setOnClickListener(new SignTipCancelListener(this));
    }

    public interface SignTipCallback {
        void onSure();

        void onCancel();

        void onScanSign();
    }
}
