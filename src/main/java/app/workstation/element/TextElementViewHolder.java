/*
 * Shows read-only text: a title, and a description taken from the field's default value. The
 * element takes no input, so restoring does nothing, it is always valid and it submits only its
 * field id.
 */
package app.workstation.element;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;

public class TextElementViewHolder extends ElementViewHolder {

    public View rootView;

    public TextView titleView, descView;

    public TextElementViewHolder(Context context, long elementId, AppsFieldVo fieldVo) {
        super(context, elementId, fieldVo);
        rootView = LayoutInflater.from(context).inflate(R.layout.workstation_desc_text_element, null);
        titleView = rootView.findViewById(R.id.mTvTitle);
        descView = rootView.findViewById(R.id.mTvDesc);
        titleView.setText(fieldVo.getTitle());

        // A null or empty default leaves the description blank.
        if (TextUtils.isEmpty(fieldVo.getDefaultVal())) {
            descView.setText("");
        } else {
            descView.setText(fieldVo.getDefaultVal());
        }
    }

    public void applyValue(AppsSubmitFieldVo submitFieldVo) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public AppsSubmitFieldVo buildSubmitField() {
        AppsSubmitFieldVo submitFieldVo = new AppsSubmitFieldVo();
        submitFieldVo.setId(fieldVo.getId());
        return submitFieldVo;
    }

    @Override
    public View getView() {
        return rootView;
    }


}
