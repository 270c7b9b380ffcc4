/*
 * Text form field: it shows the saved value in an EditText, validates and submits the trimmed
 * text, and batches change reports. The dirty flag, set through setDirty or markDirty, is polled
 * every 2000 ms by an AutoSaveTask on a Timer, which calls notifyChanged once per batch. release
 * flushes any pending edit and cancels the timer.
 */
package app.workstation.element;

import android.content.Context;
import android.text.TextUtils;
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

public class TextElementHolder extends ElementViewHolder {
    public ImageView requiredIcon;
    public TextView titleView;
    public EditText inputView;

    /**
     * Read and written both on the UI thread and on the Timer's thread; AutoSaveTask clears it
     * before notifying, so each batch is reported once.
     */
    public boolean dirty = false;
    public Timer saveTimer;
    public View rootView;

    public TextElementHolder(Context context, long workId, AppsFieldVo fieldVo) {
        super(context, workId, fieldVo);
        rootView = LayoutInflater.from(context).inflate(R.layout.workstation_text_element, null);
        requiredIcon = (ImageView) rootView.findViewById(R.id.mTvRequired);
        titleView = (TextView) rootView.findViewById(R.id.mTvTitle);
        inputView = (EditText) rootView.findViewById(R.id.mEdtContent);

        if (fieldVo.getIsRequired() == 1) {
            requiredIcon.setVisibility(View.VISIBLE);
        }
        titleView.setText(fieldVo.getTitle());
        inputView.setOnFocusChangeListener(new TextFocusListener(this));
        inputView.addTextChangedListener(new TextContentWatcher(this));
        // Reports pending edits every two seconds
        saveTimer = new Timer();
        // A zero delay makes the first check run at once; the timer keeps running until release
        // cancels it.
        saveTimer.schedule(new AutoSaveTask(this), 0, 2000);
        if (!TextUtils.isEmpty(fieldVo.getTips())) {
            appendTipIcon(titleView, new TextTipsClickListener(this));
        }
        // The watcher is already attached, so this initial setText reaches it too.
        if (!TextUtils.isEmpty(fieldVo.getValue())) {
            inputView.setText(fieldVo.getValue());
        } else {
            inputView.setText("");
        }
    }

    @Override
    public AppsSubmitFieldVo buildSubmitField() {
        AppsSubmitFieldVo fieldVo = new AppsSubmitFieldVo();
        fieldVo.setId(this.fieldVo.getId());
        // Submits the trimmed text, so input of only whitespace becomes an empty string.
        fieldVo.setValue(inputView.getText().toString().trim());
        return fieldVo;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public boolean isValid() {
        // A required field fails when the trimmed text is empty, e.g. three spaces.
        return fieldVo.getIsRequired() != 1 || !TextUtils.isEmpty(inputView.getText().toString().trim());
    }

    public void showTips() {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, fieldVo.getTips(), null);
        confirmDialog.setOnlySure();
        confirmDialog.show();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        WorkstationAppLauncher.applyEnabledPadding(inputView, enabled);
        if (enabled) {
            inputView.setHint(context.getString(R.string.text_element_view_holder_001));
            if (fieldVo.getIsRequired() == 1) {
                requiredIcon.setVisibility(View.VISIBLE);
            } else {
                requiredIcon.setVisibility(View.INVISIBLE);
            }
            // Focusability is toggled as well, so a disabled field shows its text but cannot take
            // focus for editing.
            inputView.setFocusable(true);
            inputView.setFocusableInTouchMode(true);
        } else {
            inputView.setHint("");
            requiredIcon.setVisibility(View.GONE);
            inputView.setFocusable(false);
            inputView.setFocusableInTouchMode(false);
        }
    }

    public void setValue(AppsSubmitFieldVo value) {
        // A null value leaves the current text untouched, while an empty value clears it.
        if (value != null) {
            if (TextUtils.isEmpty(value.getValue())) {
                inputView.setText("");
            } else {
                inputView.setText(value.getValue());
            }
        }
    }

    public static boolean isDirty(TextElementHolder holder) {
        return holder.dirty;
    }

    public static boolean markDirty(TextElementHolder holder, boolean dirty) {
        holder.dirty = dirty;
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    public void release() {
        super.release();
        // Reports an edit the timer has not yet picked up before the timer is cancelled, so the
        // last change still gets notified.
        if (dirty) {
            dirty = false;
            notifyChanged();
        }
        if (saveTimer != null) {
            saveTimer.cancel();
        }
    }

}
