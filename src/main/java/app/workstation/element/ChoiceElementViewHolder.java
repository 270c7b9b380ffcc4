/*
 * Shows a selection field whose chosen options are kept as selected flags on the field's item
 * list. The constructor and the disabled state copy those flags from the field's stored value
 * list. A result intent carrying an AppsFieldVo under "RESULT" replaces the whole field in
 * onActivityResult. refreshSelectedText turns the flags into numbered text, isValid and
 * buildSubmitField read the same flags, and restoreValue rewrites them from a saved submission.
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

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;
import app.workstation.history.WorkstationAppLauncher;

import java.util.ArrayList;
import java.util.List;

public class ChoiceElementViewHolder extends ElementViewHolder {

	public View view;
	public ImageView requiredIcon;
	public TextView titleView;
	public ColorTextView contentView;

	public ChoiceElementViewHolder(Context context, long subFormFieldId, AppsFieldVo fieldVo) {
		super(context, subFormFieldId, fieldVo);

		view = LayoutInflater.from(context).inflate(R.layout.workstation_choice_election_element, null);
		requiredIcon = (ImageView) view.findViewById(R.id.mTvRequired);
		titleView = (TextView) view.findViewById(R.id.mTvTitle);
		contentView = (ColorTextView) view.findViewById(R.id.mTvContent);

		if (fieldVo.getIsRequired() == 1) {
			requiredIcon.setVisibility(View.VISIBLE);
		}

		titleView.setText(fieldVo.getTitle());
		if (!TextUtils.isEmpty(fieldVo.getTips())) {
			appendTipIcon(titleView, new ChoiceTipsListener(this));
		}

		// Taps on the content go through ChoiceClickListener to openChoiceList, which checks the
		// enabled flag itself.
		contentView.setOnClickListener(new ChoiceClickListener(this));

		// Flags are reset and marked again only when the stored value list has entries; with an
		// empty list the items keep the flags they came with.
		if (!CommonUtils.isCollectionEmpty(fieldVo.getValueList())) {
			for (FieldItemVo itemVo : fieldVo.getFieldItemList()) {
				itemVo.setSelected(0);

				for (ComplexFieldVo selectedItem : fieldVo.getValueList()) {
					if (itemVo.getId() == selectedItem.getId()) {
						itemVo.setSelected(1);
						break;
					}
				}
			}
		}

		refreshSelectedText();
	}

	/**
	 * Numbers the selected items in item-list order: selecting A and C builds "1.A\n2.C\n",
	 * trimmed to "1.A\n2.C". A null item list or no selection gives empty text.
	 */
	public final void refreshSelectedText() {
		String sb = "";
		if (fieldVo.getFieldItemList() != null) {
			int num = 1;
			for (int j = 0; j < fieldVo.getFieldItemList().size(); j++) {
				FieldItemVo fieldItemVo = fieldVo.getFieldItemList().get(j);
				if (fieldItemVo.getSelected() == 1) {
					sb = sb + num + ".";
					sb += fieldItemVo.getItemTitle() + "\n";
					num++;
				}
			}
			if (sb.length() > 0) {
				// a single selection is shown without its "1." prefix
				if (num == 2) {
					// The first entry always starts with the two characters "1.", so substring(2,
					// length - 1) turns "1.A\n" into "A".
					sb = sb.substring(2, sb.length() - 1);
				} else {
					sb = sb.substring(0, sb.length() - 1);
				}
			}
		}
		contentView.setText(sb);
	}

	public void showTipsDialog() {
		final ConfirmDialog dialog = new ConfirmDialog(context, fieldVo.getTips(), null);
		dialog.setOnlySure();
		dialog.show();
	}

	@Override
	public View getView() {
		return view;
	}

	/**
	 * A null argument keeps the current flags but still redraws the text; an empty saved list
	 * clears every flag.
	 */
	public void restoreValue(AppsSubmitFieldVo appsSubmitFieldVo) {
		if (appsSubmitFieldVo != null)
			// 此类型的控件，是标记已选项，没有值内容
			if (CommonUtils.isCollectionEmpty(appsSubmitFieldVo.getValueList())) {
				for (FieldItemVo itemVo : fieldVo.getFieldItemList()) {
					itemVo.setSelected(0);
				}
			} else {
				for (FieldItemVo itemVo : fieldVo.getFieldItemList()) {
					itemVo.setSelected(0);

					for (ComplexFieldVo selectedItem : appsSubmitFieldVo.getValueList()) {
						if (selectedItem.getId() == itemVo.getId()) {
							itemVo.setSelected(1);
							break;
						}
					}
				}
			}
		refreshSelectedText();
	}

	/**
	 * Sends only the ids of the flagged items; with no selection the value list is empty, not
	 * unset.
	 */
	@Override
	public AppsSubmitFieldVo buildSubmitField() {
		AppsSubmitFieldVo field = new AppsSubmitFieldVo();
		field.setId(fieldVo.getId());

		List<ComplexFieldVo> valueList = new ArrayList<ComplexFieldVo>();
		for (FieldItemVo itemVo : fieldVo.getFieldItemList()) {
			if (itemVo.getSelected() == 1) {
				ComplexFieldVo complexField = new ComplexFieldVo();
				complexField.setId(itemVo.getId());
				valueList.add(complexField);
			}
		}
		field.setValueList(valueList);
		return field;
	}

	/**
	 * Enabling sets the hint and marker and leaves the flags alone. Disabling clears the hint and
	 * hides the marker. It then rebuilds the flags from the field's stored value list, or clears
	 * them all when that list is empty, and redraws the text.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		WorkstationAppLauncher.applyEnabledPadding(contentView, enabled);

		if (enabled) {
			contentView.setHint(context.getString(R.string.choice_element_view_holder_001));
			if (this.fieldVo.getIsRequired() == 1) {
				requiredIcon.setVisibility(View.VISIBLE);
			} else {
				requiredIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			contentView.setHint("");
			requiredIcon.setVisibility(View.GONE);

			if (!CommonUtils.isCollectionEmpty(fieldVo.getValueList())) {
				for (FieldItemVo itemVo : fieldVo.getFieldItemList()) {
					itemVo.setSelected(0);

					for (ComplexFieldVo selectedItem : fieldVo.getValueList()) {
						if (itemVo.getId() == selectedItem.getId()) {
							itemVo.setSelected(1);
							break;
						}
					}
				}
			} else {
				for (FieldItemVo itemVo : fieldVo.getFieldItemList()) {
					itemVo.setSelected(0);
				}
			}

			refreshSelectedText();
		}
	}

	/**
	 * Invalid only when the field is required (flag 1) and no item is flagged; an optional field
	 * always passes.
	 */
	@Override
	public boolean isValid() {
		boolean hasValue = false;
		for (FieldItemVo fieldItemVo : fieldVo.getFieldItemList()) {
			if (fieldItemVo.getSelected() == 1) {
				hasValue = true;
				break;
			}
		}

		if (fieldVo.getIsRequired() == 1 && !hasValue) {
			return false;
		}
		return true;
	}

	public static void openChoiceListOf(ChoiceElementViewHolder vh) {
		vh.openChoiceList();
	}

	/**
	 * Does nothing while disabled; otherwise it reports focus through notifyFocused first, then
	 * starts the option list with the current field.
	 */
	public final void openChoiceList() {
		if (this.enabled) {
			notifyFocused();
			ChoiceItemListActivity.start(context, fieldVo);
		}
	}

	/**
	 * Acts only on request code 1 with RESULT_OK and a non-null "RESULT" extra. The returned field
	 * replaces fieldVo whole, so its item flags become the selection, and notifyChanged fires
	 * before the text is redrawn.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			AppsFieldVo resultAppFieldVo = (AppsFieldVo) data.getSerializableExtra("RESULT");
			if (resultAppFieldVo != null) {
				this.fieldVo = resultAppFieldVo;
				notifyChanged();
				refreshSelectedText();
			}
		}
	}
}
