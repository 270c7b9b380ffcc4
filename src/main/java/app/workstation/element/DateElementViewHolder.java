/*
 * Shows a date or date-time form field: it fills its layout from the field's preset value, lets
 * the user pick a new moment through a picker dialog and submits that moment as epoch
 * milliseconds. Values travel in both directions as millisecond strings, parsed with
 * Long.parseLong and shown with a day-only pattern when the field type is "Date" and with hours
 * and minutes otherwise. The chosen DateTime lives in dateValue, which the click listeners reach
 * through the static accessors, and which isValid and buildSubmitField both read.
 */
package app.workstation.element;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;

import org.joda.time.DateTime;

import app.dialog.ConfirmDialog;
import app.dialog.DateTimePickerDialog;
import app.ui.util.CommonUtils;
import app.workstation.history.WorkstationAppLauncher;

public class DateElementViewHolder extends ElementViewHolder {

    public View rootView;
    /**
     * Null until a parsable preset, restored value or picked date arrives; required-field
     * validation and the submitted value both depend on it.
     */
    public DateTime dateValue;

    public ImageView requiredIcon;
    public TextView titleView;
    public ColorTextView contentView;

    public DateElementViewHolder(Context context, long elementId, AppsFieldVo fieldVo) {
        super(context, elementId, fieldVo);
        rootView = LayoutInflater.from(context).inflate(R.layout.workstation_date_element, null);
        requiredIcon = rootView.findViewById(R.id.mTvRequired);
        titleView = rootView.findViewById(R.id.mTvTitle);
        contentView = rootView.findViewById(R.id.mTvTime);
        // Only a flag of exactly 1 counts as required; setEnabled later decides the icon's final
        // visibility.
        if (fieldVo.getIsRequired() == 1) {
            requiredIcon.setVisibility(View.VISIBLE);
        }
        titleView.setText(fieldVo.getTitle());
        contentView.setOnClickListener(new DateClickListener(this));
        if (!TextUtils.isEmpty(fieldVo.getTips())) {
            appendTipIcon(titleView, new DateTipsListener(this));
        }

        // use default value
        if (!CommonUtils.isNullOrEmptyText(fieldVo.getValue())) {
            // The preset is read as epoch milliseconds; a value such as "abc" throws
            // NumberFormatException, which leaves the text blank and dateValue null.
            try {
                dateValue = new DateTime(Long.parseLong(fieldVo.getValue()));
                contentView.setText(dateValue.toString(CommonUtils
                        .equalsNullSafe(fieldVo.getFieldType(), "Date") ? "yyy-MM-dd" : "yyyy-MM-dd HH:mm"));
            } catch (NumberFormatException e) {
                contentView.setText("");
            }
        } else {
            contentView.setText("");
        }
    }

    /**
     * A null saved field or empty value keeps the current date and text; an unparsable value
     * blanks the text but keeps the previous dateValue, because the parse fails before the
     * assignment.
     */
    public void applyValue(AppsSubmitFieldVo submitFieldVo) {
        if (submitFieldVo != null && !TextUtils.isEmpty(submitFieldVo.getValue())) {
            try {
                dateValue = new DateTime(Long.parseLong(submitFieldVo.getValue()));
                contentView.setText(dateValue.toString(CommonUtils
                        .equalsNullSafe(fieldVo.getFieldType(), "Date") ? "yyy-MM-dd" : "yyyy-MM-dd HH:mm"));
            } catch (NumberFormatException e) {
                contentView.setText("");
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        WorkstationAppLauncher.applyEnabledPadding(contentView, enabled);
        // When enabled, an optional field's required icon is INVISIBLE rather than GONE, so it
        // keeps its space in the row; when disabled, the icon is taken out of the layout.
        if (enabled) {
            contentView.setHint(context.getString(R.string.date_element_view_holder_001));
            if (fieldVo.getIsRequired() == 1) {
                requiredIcon.setVisibility(View.VISIBLE);
            } else {
                requiredIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            contentView.setHint("");
            requiredIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isValid() {
        // Optional fields always pass; required ones pass only once dateValue is set.
        return fieldVo.getIsRequired() != 1 || dateValue != null;
    }

    @Override
    public AppsSubmitFieldVo buildSubmitField() {
        AppsSubmitFieldVo submitFieldVo = new AppsSubmitFieldVo();
        submitFieldVo.setId(fieldVo.getId());
        // With no date the value is left unset, so only the field id is submitted.
        if (dateValue != null) {
            submitFieldVo.setValue(String.valueOf(dateValue.getMillis()));
        }
        return submitFieldVo;
    }

    @Override
    public View getView() {
        return rootView;
    }

    public final void openDatePicker() {
        // Disabled fields ignore taps. The picker starts at the current time when nothing is
        // chosen yet, and a "Date" field limits it to year, month and day.
        if (enabled) {
            notifyFocused();
            int mode = CommonUtils.equalsNullSafe(fieldVo.getFieldType(), "Date")
                    ? DateTimePickerDialog.modeYearMonthDay : DateTimePickerDialog.modeFull;
            new DateTimePickerDialog(context, new DatePickedListener(this),
                    dateValue == null ? new DateTime() : dateValue, mode).show();
        }
    }

    public void showTipsDialog() {
        ConfirmDialog dialog = new ConfirmDialog(context, fieldVo.getTips(), null);
        dialog.setOnlySure();
        dialog.show();
    }

    // Accessors used by this screen's helpers.
    public static ColorTextView getContentView(DateElementViewHolder owner) {
        return owner.contentView;
    }

    public static DateTime getDateValue(DateElementViewHolder owner) {
        return owner.dateValue;
    }

    /**
     * Writes the field without touching contentView, so the displayed text changes only if the
     * caller updates it too.
     */
    public static void setDateValue(DateElementViewHolder owner, DateTime dateValue) {
        owner.dateValue = dateValue;
    }

    public static void triggerDatePicker(DateElementViewHolder owner) {
        owner.openDatePicker();
    }
}
