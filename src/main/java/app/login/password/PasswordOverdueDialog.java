/*
 * Shows a dialog where the user enters a new password and confirms it. onCreate picks the title
 * and tips text by dialog type, then binds the two inputs, the visibility toggle and the submit
 * button. The toggle listener calls back into refreshPasswordVisibility, and the submit listener
 * reads both inputs and hands them to the PasswordSubmitCallback given to the constructor. The
 * view fields stay null until onCreate has run, so the static accessors and the listeners rely on
 * that order.
 */
package app.login.password;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import app.dialog.BaseDialog;
import app.ui.util.CommonUtils;

public class PasswordOverdueDialog extends BaseDialog<PasswordOverdueDialog> {

    public EditText newPasswordEdit;
    public EditText confirmPasswordEdit;
    public LinearLayout showPasswordLayout;
    public ImageView showPasswordIcon;
    public TextView submitButton;
    /**
     * Starts false, so the first toggle switches both inputs to visible text.
     */
    public boolean passwordVisible = false;
    /**
     * Only the value 2 selects the alternative title and tips strings; any other value uses the
     * default pair.
     */
    public int dialogType = 1;
    /**
     * May be null, in which case SubmitPasswordListener does nothing on submit.
     */
    public PasswordSubmitCallback callback;

    public PasswordOverdueDialog(Context context, int dialogType, PasswordSubmitCallback callback) {
        super(context);
        this.dialogType = dialogType;
        // onCreate reads this.context for its string lookups.
        this.context = context;
        this.callback = callback;
        setForceDismiss(true);
    }

    /**
     * The listener classes in this package reach the dialog's state and callback through these
     * static helpers.
     */
    public static void toggleVisibility(PasswordOverdueDialog dialog) {
        dialog.refreshPasswordVisibility();
    }

    public static PasswordSubmitCallback getCallback(PasswordOverdueDialog dialog) {
        return dialog.callback;
    }

    public static EditText getNewPasswordEdit(PasswordOverdueDialog dialog) {
        return dialog.newPasswordEdit;
    }

    public static EditText getConfirmPasswordEdit(PasswordOverdueDialog dialog) {
        return dialog.confirmPasswordEdit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_overdue_dialog);
        TextView titleText = (TextView) findViewById(R.id.mTvTitle);
        TextView tipsText = (TextView) findViewById(R.id.mTvTips);
        // Type 2 uses strings 001 and 002; every other type, including the default 1, uses 003 and
        // 004.
        if (this.dialogType == 2) {
            titleText.setText(this.context.getString(R.string.password_overdue_dialog_001));
            tipsText.setText(this.context.getString(R.string.password_overdue_dialog_002));
        } else {
            titleText.setText(this.context.getString(R.string.password_overdue_dialog_003));
            tipsText.setText(this.context.getString(R.string.password_overdue_dialog_004));
        }
        this.newPasswordEdit = (EditText) findView(R.id.mEdtNewPassword);
        this.confirmPasswordEdit = (EditText) findView(R.id.mEdtConfirmPassword);
        this.showPasswordLayout = (LinearLayout) findView(R.id.mLayoutShowPassword);
        this.showPasswordIcon = (ImageView) findView(R.id.mIvShowIcon);
        this.submitButton = (TextView) findView(R.id.mTvSure);
        CommonUtils.bindClearOnInput(this.newPasswordEdit, findView(R.id.mIvClearNewPassword));
        CommonUtils.bindClearOnInput(this.confirmPasswordEdit, findView(R.id.mIvClearConfirmPassword));
        // Both listeners keep a reference to this dialog and call back through the static helpers
        // above.
        this.showPasswordLayout.setOnClickListener(new ToggleVisibilityListener(this));
        this.submitButton.setOnClickListener(new SubmitPasswordListener(this));
    }

    /**
     * Flips passwordVisible first, then sets the icon and the input types for the new state. The
     * early return stops the masked branch from running after the visible one.
     */
    public final void refreshPasswordVisibility() {
        this.passwordVisible = !this.passwordVisible;
        if (this.passwordVisible) {
            this.showPasswordIcon.setImageResource(R.drawable.v4_pic_password_icon_show);
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shows the text as plain characters.
            this.newPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.confirmPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            return;
        }
        this.showPasswordIcon.setImageResource(R.drawable.v4_pic_course_icon_unselected);
        // TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD masks the text.
        this.newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Receives both raw input strings without validation. Comparing and checking them is left to
     * the implementer, as PasswordSetCallback does.
     */
    public interface PasswordSubmitCallback {
        void onSubmit(String newPassword, String confirmed);
    }
}
