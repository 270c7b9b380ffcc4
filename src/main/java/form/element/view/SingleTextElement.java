/*
 * Shows a labelled one-line text field prefilled from the bean's default value. submit stores the
 * trimmed text back into the bean and calls the first callback, and validate checks the trimmed
 * text.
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

public class SingleTextElement extends FormElementView  {

    public LinearLayout rootView;
    public EditText inputView;
    public TextView labelView;
    public TextView requiredFlag;

    public SingleTextElement(Context context, ViewGroup parent, String key, FormElementsBean bean) {
        super(context, key, bean);
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.element_single_text_viewholder, parent, false);
        labelView = (TextView) rootView.findViewById(R.id.label);
        inputView = (EditText) rootView.findViewById(R.id.single_text_input);
        requiredFlag = (TextView) rootView.findViewById(R.id.flag_require);
        bindView();
    }

    @Override
    public boolean validate(boolean isRequiredField) {
        // Required fields need non-blank text, so a value of only spaces fails; optional fields
        // always pass.
        if (isRequiredField) {
            return !TextUtils.isEmpty(inputView.getText().toString().trim());
        } else {
            return !isRequiredField;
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
    public void submit(StepCallback... callbacks) {
        bean.setDefaultValue(inputView.getText().toString().trim());
        // At least one callback must be passed; a null first element saves the text without
        // notifying.
        if (callbacks[0] != null) {
            callbacks[0].onNext();
        }
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        inputView.setEnabled(enabled);
        // The hint is removed only when the field is disabled and the bean's saved value is empty,
        // judged from the bean rather than the current text. Enabling the field again does not
        // restore the hint here.
        if(!b && TextUtils.isEmpty(bean.getDefaultValue())){
            inputView.setHint(null);
        }
    }
}
