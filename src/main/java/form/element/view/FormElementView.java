package form.element.view;

import android.content.Context;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.bean.FormElementsBean;

import de.greenrobot.event.EventBus;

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
     * Keeps this element on the bus only while the given view is attached to a window, so a closed
     * form's elements are let go; an element already registered (as its constructor does) stays
     * registered once.
     */
    protected final void registerWhileAttached(View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(FormElementView.this)) {
                    EventBus.getDefault().register(FormElementView.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(FormElementView.this);
            }
        });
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
