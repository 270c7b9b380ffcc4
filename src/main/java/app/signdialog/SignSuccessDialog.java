/*
 * Shows a sign-in success message with a close icon and a confirm button in the theme accent
 * color. For a known class, it also shows a link to that class's detail page. The class id and
 * name given at construction decide whether that link appears, and static getters let the detail
 * listener read them along with the context. Close dismisses, confirm cancels when
 * shouldDismissOnClick allows it, and detail cancels then opens the class.
 */
package app.signdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;

import app.ui.util.ThemeUtils;
import app.ui.color.ColorApplier;
import app.dialog.BaseDialog;

/**
 * 签到成功弹窗
 */
public class SignSuccessDialog extends BaseDialog<SignSuccessDialog> {
    /**
     * The one-argument constructor leaves this at 0; 0 or any negative value gives the detail view
     * no listener and leaves its visibility as the layout sets it.
     */
    public long classId;
    public String className;

    public SignSuccessDialog(Context context) {
        super(context);
    }

    public SignSuccessDialog(Context context, long classId, String className) {
        super(context);
        this.classId = classId;
        this.className = className;
    }

    public static Context getDialogContext(SignSuccessDialog dialog) {
        return dialog.context;
    }

    public static long getClassId(SignSuccessDialog dialog) {
        return dialog.classId;
    }

    public static String getClassName(SignSuccessDialog dialog) {
        return dialog.className;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_success_dialog);
        ImageView mIvClose = (ImageView) findView(R.id.mIvClose);
        TextView mTvDetail = (TextView) findView(R.id.mTvDetail);
        ColorTextView mTvSure = (ColorTextView) findView(R.id.mTvSure);

        if (classId > 0L) {
            mTvDetail.setVisibility(View.VISIBLE);
            mTvDetail.setOnClickListener(new SignSuccessDetailListener(this));
        }
        mIvClose.setOnClickListener(new SignSuccessCloseListener(this));
        ColorApplier.applyTextViewColor(mTvSure, ThemeUtils.getAccentColor(), false);
        mTvSure.setOnClickListener(new SignSuccessSureListener(this));
    }
}
