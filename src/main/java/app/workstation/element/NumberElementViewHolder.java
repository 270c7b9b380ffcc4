/*
 * Shows a numeric text field whose typed text is the element's value: it fills the field from the
 * preset, then validates and submits the trimmed text. Edits reach the callback in batches through
 * the pendingCommit flag, which ValueCommitTask checks every two seconds from construction on,
 * turning a set flag into one notifyChanged call. release sends any change still pending and
 * cancels that timer, so it belongs at the end of the element's life.
 */
package app.workstation.element;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;

import java.util.Timer;

import app.dialog.ConfirmDialog;
import app.workstation.history.WorkstationAppLauncher;

public class NumberElementViewHolder extends ElementViewHolder {

    public View rootView;
    public ImageView requiredIcon;
    public TextView titleView;
    public EditText editText;
    /**
     * Set when a change awaits reporting; ValueCommitTask reads and clears it on the timer's
     * thread, and release does so on discard.
     */
    public boolean pendingCommit = false;
    public Timer commitTimer;

    public NumberElementViewHolder(Context context, long elementId, AppsFieldVo fieldVo) {
        super(context, elementId, fieldVo);

        rootView = LayoutInflater.from(context).inflate(R.layout.workstation_number_element, null);
        requiredIcon = rootView.findViewById(R.id.mTvRequired);
        titleView = rootView.findViewById(R.id.mTvTitle);
        editText = rootView.findViewById(R.id.mEdtContent);
        if (fieldVo.getIsRequired() == 1) {
            requiredIcon.setVisibility(View.VISIBLE);
        }
        titleView.setText(fieldVo.getTitle());

        if (!TextUtils.isEmpty(fieldVo.getValue())) {
            editText.setText(fieldVo.getValue());
        } else {
            editText.setText("");
        }

        editText.setOnFocusChangeListener(new ElementFocusListener(this));
        editText.addTextChangedListener(new NumberTextWatcher(this));
        // every 2 seconds, report a pending change to the callback
        commitTimer = new Timer();
        // The first run is immediate, then one every 2000 ms until release cancels the timer.
        commitTimer.schedule(new ValueCommitTask(this), 0, 2000);

        if (!TextUtils.isEmpty(fieldVo.getTips())) {
            appendTipIcon(titleView, new NumberTipsClickListener(this));
        }
    }

    public void applyValue(AppsSubmitFieldVo submitFieldVo) {
        if (submitFieldVo != null) {
            // A saved empty value clears the field; a null saved field leaves the text as it is.
            if (TextUtils.isEmpty(submitFieldVo.getValue())) {
                editText.setText("");
            } else {
                editText.setText(submitFieldVo.getValue());
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        WorkstationAppLauncher.applyEnabledPadding(editText, enabled);
        // Enabling restores focusability, including in touch mode, so the field can be edited
        // again; disabling removes both, so the field can no longer take focus.
        if (enabled) {
            editText.setHint(context.getString(R.string.number_element_view_holder_001));
            if (fieldVo.getIsRequired() == 1) {
                requiredIcon.setVisibility(View.VISIBLE);
            } else {
                requiredIcon.setVisibility(View.INVISIBLE);
            }
            // enable editable
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
        } else {
            editText.setHint("");
            requiredIcon.setVisibility(View.GONE);
            // disable editable
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }

    @Override
    public boolean isValid() {
        // Whitespace-only input counts as empty, so a required field holding only spaces fails.
        return fieldVo.getIsRequired() != 1 || !TextUtils.isEmpty(editText.getText().toString()
                .trim());
    }

    @Override
    public void release() {
        super.release();
        // Flushes a change the timer has not yet reported before stopping it, so the last edit
        // still reaches the callback.
        if (pendingCommit) {
            pendingCommit = false;
            notifyChanged();
        }
        if (commitTimer != null) {
            commitTimer.cancel();
        }
    }

    @Override
    public AppsSubmitFieldVo buildSubmitField() {
        AppsSubmitFieldVo submitFieldVo = new AppsSubmitFieldVo();
        submitFieldVo.setId(fieldVo.getId());
        // The trimmed text is sent, so " 7 " goes out as "7", and an empty field sends an empty
        // string.
        submitFieldVo.setValue(editText.getText().toString().trim());
        return submitFieldVo;
    }

    @Override
    public View getView() {
        return rootView;
    }

    public double getNumericValue() {
        double number = 0;
        try {
            // Empty or non-numeric text such as "abc" is logged and read as 0, so a typed 0 is
            // told apart from no input only by isEmptyInput.
            number = Double.parseDouble(editText.getText().toString());
        } catch (Exception e) {
            Log.e("NumberElementViewHolder", e.toString());
        }
        return number;
    }

    public boolean isEmptyInput() {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public void showTipsDialog() {
        ConfirmDialog dialog = new ConfirmDialog(context, fieldVo.getTips(), null);
        dialog.setOnlySure();
        dialog.show();
    }

    public boolean isPendingCommit() {
        return pendingCommit;
    }

    public void setPendingFlag(boolean b) {
        pendingCommit = b;
    }

}
