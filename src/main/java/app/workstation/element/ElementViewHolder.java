/*
 * Base for every form element: it keeps the field definition, element id, enabled flag, context
 * and an optional callback, and declares the validate, submit and view methods each element fills
 * in. Restoring a saved value runs setValue, then applyValue, then restoreValue; a subclass may
 * override either of the last two, and both do nothing by default. Subclasses report focus and
 * edits through notifyFocused and notifyChanged, which do nothing until setCallback has supplied a
 * listener.
 */
package app.workstation.element;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.span.AlignImageSpan;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;

import app.ui.util.CommonUtils;

public abstract class ElementViewHolder {

    public AppsFieldVo fieldVo;

    public long elementId;
    /**
     * Elements start enabled; subclasses check this flag before opening pickers or reporting
     * focus.
     */
    public boolean enabled = true;
    public Context context;

    public ElementCallback callback;

    public ElementViewHolder(Context context, long elementId, AppsFieldVo fieldVo) {
        this.context = context;
        this.elementId = elementId;
        this.fieldVo = fieldVo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    abstract public boolean isValid();

    /**
     * Hook for freeing resources such as timers when the element is discarded; empty here.
     */
    public void release() {
    }

    abstract public AppsSubmitFieldVo buildSubmitField();

    abstract public View getView();

    /**
     * Restores a saved value (for example from a draft) into the element. Elements with nothing to
     * restore keep their defaults.
     */
    public void setValue(AppsSubmitFieldVo submitFieldVo) {
        applyValue(submitFieldVo);
    }

    public void applyValue(AppsSubmitFieldVo submitFieldVo) {
        restoreValue(submitFieldVo);
    }

    /** The name the auto-compute, choice and video elements use for restoring a saved value. */
    public void restoreValue(AppsSubmitFieldVo submitFieldVo) {
    }

    public long getElementId() {
        return elementId;
    }

    public void notifyFocused() {
        if (callback != null) {
            callback.onElementFocused(this);
        }
    }

    public void notifyChanged() {
        if (callback != null) {
            callback.onElementChanged(this);
        }
    }

    public void setCallback(ElementCallback callback) {
        this.callback = callback;
    }

    public void appendTipIcon(TextView view, View.OnClickListener listener) {
        Drawable tipsIcon = ContextCompat.getDrawable(view.getContext(), R.drawable.v4_pic_workbench_icon_prompt);
        // Without the drawable no icon or link is added, and the title stays plain text.
        if (tipsIcon == null) {
            return;
        }
        // The leading space separates the icon from the title, and the second character is the
        // placeholder that both spans cover, range 1 to 2.
        SpannableString imageTips = new SpannableString(" 0");
        tipsIcon.setBounds(0, 0, tipsIcon.getMinimumWidth(), tipsIcon.getMinimumHeight());
        imageTips.setSpan(new AlignImageSpan(tipsIcon), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same character also gets a clickable span, so tapping the icon runs the listener
        // with the title view.
        imageTips.setSpan(new LinkSpan(this, listener, view), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.append(imageTips);
        CommonUtils.setupSelectableText(view);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
