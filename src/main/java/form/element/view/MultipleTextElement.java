/*
 * Shows a labelled multi-line text field prefilled from the bean's default value. submit writes
 * the trimmed text back as the new default value and then calls the first callback. setEnabled
 * switches the field between an editable box and a plain read-only display, and validate checks
 * the trimmed text.
 */
package form.element.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.FormElementsBean;

import app.ui.util.CommonUtils;

public class MultipleTextElement extends FormElementView {

    public LinearLayout rootView;
    public EditText inputView;
    public TextView labelView;
    public TextView requiredFlag;

    public MultipleTextElement(Context context, ViewGroup parent, String key, FormElementsBean bean) {
        super(context, key, bean);
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.element_multiple_text_viewholder, parent, false);
        labelView = (TextView) rootView.findViewById(R.id.label);
        inputView = (EditText) rootView.findViewById(R.id.multiple_text_input);
        requiredFlag = (TextView) rootView.findViewById(R.id.flag_require);
        bindView();
    }

    @Override
    public void submit(StepCallback... callbacks) {
        // Because of the trim, input of only spaces is saved as an empty string.
        bean.setDefaultValue(inputView.getText().toString().trim());
        if (callbacks[0] != null) {
            callbacks[0].onNext();
        }
    }


    public LinearLayout getRootView() {
        return rootView;
    }

    public void bindView() {
        labelView.setText(bean.getLabel());
        inputView.setText(bean.getDefaultValue());
        boolean required = "1".equals(bean.getRequired());
        requiredFlag.setVisibility(required ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        inputView.setEnabled(enabled);
        // When disabled, the box drops its background, takes a 45dp minimum height and loses its
        // hint when empty, so it reads as plain text. When enabled, the background returns and the
        // minimum and maximum height are both 100dp, so the box stays 100dp tall. The cursor moves
        // to the end of the text, and the hint comes back when the box is empty.
        if(!b){
            inputView.setBackground(null);
            inputView.setMinHeight(CommonUtils.dpToPx(rootView.getContext(), 45.0F));
            if(TextUtils.isEmpty(inputView.getText().toString())){
                inputView.setHint(null);
            }
        }else{
            inputView.setBackgroundResource(R.drawable.task_feedback_summarize_bg);
            inputView.setMaxHeight(CommonUtils.dpToPx(rootView.getContext(), 100.0F));
            inputView.setMinHeight(CommonUtils.dpToPx(rootView.getContext(), 100.0F));
            inputView.setSelection(inputView.getText().length());
            if(TextUtils.isEmpty(inputView.getText().toString())){
                inputView.setHint(context.getString(R.string.multiple_textview_holder_001));
            }
        }
    }

    @Override
    public boolean validate(boolean isRequiredField) {
        // Required fields need non-blank text, so "  " fails; optional fields always pass.
        if (isRequiredField) {
            return !TextUtils.isEmpty(inputView.getText().toString().trim());
        } else {
            return !isRequiredField;
        }
    }

}
