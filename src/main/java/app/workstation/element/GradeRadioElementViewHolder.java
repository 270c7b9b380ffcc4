/*
 * Shows a scored choice field: each item in the field's item list carries a selected flag of 0 or
 * 1 and a score, and those flags are the element's only state. The constructor, applyValue and
 * setEnabled(false) rewrite the flags from a list of chosen ids. refreshSelectedText turns the
 * selected items into the displayed text, and isValid, buildSubmitField, getTotalScore and
 * isNoneSelected read the flags back. Tapping the value opens ChoiceItemListActivity, and
 * onActivityResult swaps in the field it returns, reports the change and redraws the text.
 */
package app.workstation.element;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.ChoiceItemListActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ComplexFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.FieldItemVo;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;
import app.workstation.history.WorkstationAppLauncher;

public class GradeRadioElementViewHolder extends ElementViewHolder {

    public View rootView;

    public ColorTextView valueView;
    public ImageView requiredIcon;
    public TextView titleView;

    public GradeRadioElementViewHolder(Context context, long elementId, AppsFieldVo fieldVo) {
        super(context, elementId, fieldVo);
        rootView = LayoutInflater.from(context).inflate(R.layout.workstation_grade_radio_element, null);
        requiredIcon = rootView.findViewById(R.id.mTvRequired);
        titleView = rootView.findViewById(R.id.mTvTitle);
        valueView = rootView.findViewById(R.id.mTvContent);
        if (fieldVo.getIsRequired() == 1) {
            requiredIcon.setVisibility(View.VISIBLE);
        }
        titleView.setText(fieldVo.getTitle());
        if (!TextUtils.isEmpty(fieldVo.getTips())) {
            appendTipIcon(titleView, new GradeTipsClickListener(this));
        }
        valueView.setOnClickListener(new GradeChoiceClickListener(this));

        // use default value
        if (!CommonUtils.isCollectionEmpty(fieldVo.getValueList())) {
            // Each item is cleared, then selected if its id appears in the preset value list; for
            // items 1, 2 and 3 with a preset of {2}, only item 2 ends up selected. With no preset,
            // the flags stay as the item list delivered them.
            for (FieldItemVo fieldItemVo : fieldVo.getFieldItemList()) {
                fieldItemVo.setSelected(0);
                for (ComplexFieldVo complexFieldVo : fieldVo.getValueList()) {
                    if (fieldItemVo.getId() == complexFieldVo.getId()) {
                        fieldItemVo.setSelected(1);
                        break;
                    }
                }
            }
        }
        refreshSelectedText();
    }

    /**
     * A saved field with no value list clears every selection; a null saved field leaves the flags
     * untouched but still redraws the text.
     */
    public void applyValue(AppsSubmitFieldVo submitFieldVo) {
        if (submitFieldVo != null) {
            if (CommonUtils.isCollectionEmpty(submitFieldVo.getValueList())) {
                for (FieldItemVo fieldItemVo : fieldVo.getFieldItemList()) {
                    fieldItemVo.setSelected(0);
                }
            } else {
                for (FieldItemVo fieldItemVo : fieldVo.getFieldItemList()) {
                    fieldItemVo.setSelected(0);
                    for (ComplexFieldVo complexFieldVo : submitFieldVo.getValueList()) {
                        if (complexFieldVo.getId() == fieldItemVo.getId()) {
                            fieldItemVo.setSelected(1);
                            break;
                        }
                    }
                }
            }
        }
        refreshSelectedText();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        WorkstationAppLauncher.applyEnabledPadding(valueView, enabled);
        if (enabled) {
            valueView.setHint(context.getString(R.string.grade_radio_element_view_holder_001));
            if (fieldVo.getIsRequired() == 1) {
                requiredIcon.setVisibility(View.VISIBLE);
            } else {
                requiredIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            valueView.setHint("");
            requiredIcon.setVisibility(View.GONE);
            // reset default value
            if (!CommonUtils.isCollectionEmpty(fieldVo.getValueList())) {
                // Disabling puts the selection back to the preset, or clears it when there is
                // none, so a read-only element shows the default instead of earlier picks.
                for (FieldItemVo fieldItemVo : fieldVo.getFieldItemList()) {
                    fieldItemVo.setSelected(0);
                    for (ComplexFieldVo complexFieldVo : fieldVo.getValueList()) {
                        if (fieldItemVo.getId() == complexFieldVo.getId()) {
                            fieldItemVo.setSelected(1);
                            break;
                        }
                    }
                }
            } else {
                for (FieldItemVo fieldItemVo : fieldVo.getFieldItemList()) {
                    fieldItemVo.setSelected(0);
                }
            }
            refreshSelectedText();
        }
    }

    @Override
    public boolean isValid() {
        // Required fields pass only when at least one item is selected; optional ones always pass.
        boolean result = false;
        for (FieldItemVo fieldItemVo : fieldVo.getFieldItemList()) {
            if (fieldItemVo.getSelected() == 1) {
                result = true;
                break;
            }
        }
        return fieldVo.getIsRequired() != 1 || result;
    }

    @Override
    public AppsSubmitFieldVo buildSubmitField() {
        AppsSubmitFieldVo submitFieldVo = new AppsSubmitFieldVo();
        submitFieldVo.setId(fieldVo.getId());
        // Only selected items are sent, each reduced to its id; with none selected the list is
        // empty, not null.
        List<ComplexFieldVo> valueList = new ArrayList<>();
        for (FieldItemVo fieldItemVo : fieldVo.getFieldItemList()) {
            if (fieldItemVo.getSelected() == 1) {
                ComplexFieldVo complexFieldVo = new ComplexFieldVo();
                complexFieldVo.setId(fieldItemVo.getId());
                valueList.add(complexFieldVo);
            }
        }
        submitFieldVo.setValueList(valueList);
        return submitFieldVo;
    }

    @Override
    public View getView() {
        return rootView;
    }

    public double getTotalScore() {
        // Sums the scores of the selected items: items scored 2 and 3.5 give 5.5, and no selection
        // gives 0.
        double score = 0;
        for (FieldItemVo fieldItemVo : fieldVo.getFieldItemList()) {
            if (fieldItemVo.getSelected() == 1) {
                score += fieldItemVo.getScore();
            }
        }
        return score;
    }

    /**
     * True when no item is selected, which includes an empty item list.
     */
    public boolean isNoneSelected() {
        boolean result = true;
        for (FieldItemVo fieldItemVo : fieldVo.getFieldItemList()) {
            if (fieldItemVo.getSelected() == 1) {
                result = false;
                break;
            }
        }
        return result;
    }

    public final void openChoiceList() {
        // Disabled elements ignore taps; otherwise focus is reported before the list screen opens.
        if (enabled) {
            notifyFocused();
            ChoiceItemListActivity.start(context, fieldVo);
        }
    }

    public void showTipsDialog() {
        ConfirmDialog dialog = new ConfirmDialog(context, fieldVo.getTips(), null);
        dialog.setOnlySure();
        dialog.show();
    }

    public final void refreshSelectedText() {
        String selectedScores = "";
        // Each selected item adds its title, its formatted score text and a "、" separator, and the
        // last separator is cut off, so two selected items show as two title-score pairs joined by
        // one separator, and no selection gives empty text.
        if (null != fieldVo.getFieldItemList()) {
            for (FieldItemVo fieldItemVo : fieldVo.getFieldItemList()) {
                if (fieldItemVo.getSelected() == 1) {
                    selectedScores += fieldItemVo.getItemTitle() + context.getString(R.string.grade_radio_element_view_holder_002,
                            CommonUtils.formatDouble(fieldItemVo.getScore())) + "、";
                }
            }
        }
        valueView.setText(selectedScores.length() > 0 ? selectedScores.substring(0, selectedScores.length() - 1) : "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; the returned field replaces fieldVo
        // wholesale, so the selection flags now come from the list screen, and a missing result is
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            AppsFieldVo result = (AppsFieldVo) data.getSerializableExtra("RESULT");
            if (result != null) {
                fieldVo = result;
                notifyChanged();
                refreshSelectedText();
            }
        }
    }

}
