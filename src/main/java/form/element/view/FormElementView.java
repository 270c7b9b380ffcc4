package form.element.view;

import android.content.Context;

import com.sylefen.saas_reconfiguration.modules.enterprise.bean.FormElementsBean;

/**
 * Base for one form field view: holds the bean it reads from and writes back to on submit, and a
 * key that routes chooser events.
 */
public abstract class FormElementView {
    public Context context;
    public FormElementsBean bean;

    public FormElementsBean getBean() {
        return bean;
    }

    public String key;
    public boolean enabled = true;

    public FormElementView(Context context, String id, FormElementsBean b) {
        this.context = context;
        key = id;
        bean = b;
    }

    public void setEnabled(boolean b){
        enabled = b;
    }

    /**
     * Implementations call callbacks[0].onNext() when done, so at least one callback must be
     * passed.
     */
    abstract public void submit(StepCallback... callbacks);

    /**
     * Every subclass returns true when isRequiredField is false, so only required fields can fail.
     */
    abstract public boolean validate(boolean isRequiredField);
}
