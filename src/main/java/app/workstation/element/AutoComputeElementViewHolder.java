/*
 * Shows a read-only form field whose value is computed from other fields. computeFromOperands adds
 * up the numeric or grade values of the holders listed in the field's expression. It stores the
 * sum, or a two-place average, back into that expression and sets hasOperands. refreshContent then
 * shows the stored result, or a two-colour HTML warning when the result is one billion or more.
 * isValid uses the same threshold, and buildSubmitField submits whatever text is on screen.
 */
package app.workstation.element;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldExprVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;
import app.workstation.history.WorkstationAppLauncher;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class AutoComputeElementViewHolder extends ElementViewHolder {

	public View view;
	public ImageView requiredIcon;
	public TextView titleView;
	public ColorTextView contentView;

	/**
	 * Prints results with at most two decimals and drops trailing zeros; with the HALF_UP mode set
	 * in the constructor, 3.456 prints as "3.46" and 5.0 as "5".
	 */
	public DecimalFormat decimalFormat = new DecimalFormat("0.##");
	/**
	 * Set by computeFromOperands when at least one operand has input; refreshContent blanks the
	 * field while it is false.
	 */
	public boolean hasOperands = false;

	public AutoComputeElementViewHolder(Context context, long subFormFieldId, AppsFieldVo fieldVo) {
		super(context, subFormFieldId, fieldVo);

		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		// Inflated with no parent, so whoever calls getView() must attach the view to its own
		// container.
		view = LayoutInflater.from(context).inflate(R.layout.workstation_auto_compute_element, null);
		requiredIcon = (ImageView) view.findViewById(R.id.mTvRequired);
		titleView = (TextView) view.findViewById(R.id.mTvTitle);
		contentView = (ColorTextView) view.findViewById(R.id.mTvContent);

		if (fieldVo.getIsRequired() == 1)
			requiredIcon.setVisibility(View.VISIBLE);

		titleView.setText(fieldVo.getTitle());

		if (!TextUtils.isEmpty(fieldVo.getTips())) {
			appendTipIcon(titleView, new AutoComputeTipsListener(this));
		}

		// The first text is the stored value as given, not a computed result; it stays until
		// computeFromOperands or restoreValue runs.
		if (!TextUtils.isEmpty(fieldVo.getValue())) {
			contentView.setText(fieldVo.getValue());
		} else {
			contentView.setText("");
		}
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
	 * A null argument leaves the text as it is; neither hasOperands nor the expression's result
	 * changes, so a later refreshContent can overwrite the restored text.
	 */
	public void restoreValue(AppsSubmitFieldVo appsSubmitFieldVo) {
		if (appsSubmitFieldVo != null)
			if (TextUtils.isEmpty(appsSubmitFieldVo.getValue())) {
				contentView.setText("");
			} else {
				contentView.setText(appsSubmitFieldVo.getValue());
			}
	}

	/**
	 * Adds through BigDecimal built from each double's decimal string, so 0.1 plus 0.2 gives 0.3
	 * instead of the binary sum 0.30000000000000004.
	 */
	public final double add2(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	/**
	 * For example, divide2(10, 3, 2) gives 3.33, and a negative scale throws
	 * IllegalArgumentException before any division.
	 */
	public final double divide2(double v1, double v2, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("error");
		} else {
			BigDecimal b1 = new BigDecimal(Double.toString(v1));
			BigDecimal b2 = new BigDecimal(Double.toString(v2));
			// Rounding mode is HALF_UP, and the scale sets the number of decimal places. A zero
			// divisor would throw.
			return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
	}

	/**
	 * For each operand id, the first Number or GradeRadio holder with that id is added; matching
	 * holders of any other type are passed over and the scan goes on.
	 */
	public void computeFromOperands(List<ElementViewHolder> viewHolderList) {
		AppsFieldExprVo expr = fieldVo.getExpr();
		boolean isValid = false;

		if (expr != null && !CommonUtils.isCollectionEmpty(expr.getOperandList())) {
			double result = 0;

			for (Long elementId: expr.getOperandList()) {
				for (ElementViewHolder viewHolder : viewHolderList) {
					if (viewHolder.getElementId() == elementId) {
						if (viewHolder instanceof NumberElementViewHolder) {
							NumberElementViewHolder numberElementViewHolder = (NumberElementViewHolder) viewHolder;
							// The value is added before the empty check, so an empty operand still
							// adds what getNumericValue reports; it just does not count toward
							// isValid.
							result = add2(result, numberElementViewHolder.getNumericValue());
							if (numberElementViewHolder.isEmptyInput()) {
								break;
							}
							isValid = true;
							break;
						} else if (viewHolder instanceof GradeRadioElementViewHolder) {
							GradeRadioElementViewHolder gradeViewHolder = (GradeRadioElementViewHolder) viewHolder;
							result = add2(result, gradeViewHolder.getTotalScore());
							if (gradeViewHolder.isNoneSelected()) {
								break;
							}
							isValid = true;
							break;
						}
					}
				}
			}

			// Type 2 divides by the number of ids in the expression, not by how many were found or
			// filled: 4, 5 and 6 give 15 / 3 = 5.0. Type 1 keeps the sum, and any other type
			// leaves the previous computeResult in place.
			if (expr.getComputeType() == 2) {
				expr.setComputeResult(divide2(result, expr.getOperandList().size(), 2));
			} else if (expr.getComputeType() == 1) {
				expr.setComputeResult(result);
			}
		}
		// Overwritten on every call; a null expression or empty operand list makes it false.
		hasOperands = isValid;
		refreshContent();
	}

	public AppsFieldExprVo getExpr() {
		return fieldVo.getExpr();
	}

	public final void refreshContent() {
		if (hasOperands && fieldVo.getExpr() != null && !CommonUtils.isCollectionEmpty(fieldVo.getExpr().getOperandList())) {
			// Results of one billion or more show warning text built from two string resources
			// instead of the number.
			if (fieldVo.getExpr().getComputeResult() >= Math.pow(10, 9)) {
				contentView.setText(Html.fromHtml("<span style='color:#fb4e4e;'>"
						+ context.getString(R.string.auto_compute_element_view_holder_002)
						+ "</span>"
						+ "<span style='color:#999999;'>"
						+ context.getString(R.string.auto_compute_element_view_holder_003)
						+ "</span>"));
			} else {
				contentView.setText(decimalFormat.format(fieldVo.getExpr().getComputeResult()));
			}
		} else {
			contentView.setText("");
		}
	}

	/**
	 * Uses the same one-billion threshold as refreshContent, and reads computeResult even while
	 * hasOperands is false.
	 */
	@Override
	public boolean isValid() {
		// Without an expression there is no result to reject.
		if (fieldVo.getExpr() == null || fieldVo.getExpr().getComputeResult() < Math.pow(10, 9)) {
			return true;
		}
		return false;
	}

	/**
	 * When enabled, a non-required field's marker is INVISIBLE, so it keeps its space in the
	 * layout; when disabled it is GONE.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		WorkstationAppLauncher.applyEnabledPadding(contentView, enabled);

		if (enabled) {
			if (this.fieldVo.getIsRequired() == 1) {
				requiredIcon.setVisibility(View.VISIBLE);
			} else {
				requiredIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			requiredIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Submits the trimmed text on screen: the formatted result, the warning text, or an empty
	 * string when nothing was computed.
	 */
	@Override
	public AppsSubmitFieldVo buildSubmitField() {
		AppsSubmitFieldVo field = new AppsSubmitFieldVo();
		field.setId(fieldVo.getId());
		field.setValue(contentView.getText().toString().trim());
		return field;
	}
}
