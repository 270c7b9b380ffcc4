/*
 * Shows a fixed picture under a title: the field's default value is loaded into the image, and
 * tapping it opens the full viewer through PictureClickListener. The element takes no input, so
 * restoring does nothing, it is always valid and it submits only its field id.
 */
package app.workstation.element;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;

import app.ui.util.ImageLoader;

public class PictureElementViewHolder extends ElementViewHolder {

    public View rootView;

    public TextView titleView;
    public ImageView pictureView;

    public PictureElementViewHolder(Context context, long elementId, AppsFieldVo fieldVo) {
        super(context, elementId, fieldVo);
        rootView = LayoutInflater.from(context).inflate(R.layout.workstation_desc_pic_element, null);
        titleView = rootView.findViewById(R.id.mTvTitle);
        pictureView = rootView.findViewById(R.id.mIvPic);
        titleView.setText(fieldVo.getTitle());
        ImageLoader.loadPicture(pictureView, fieldVo.getDefaultVal());
        pictureView.setOnClickListener(new PictureClickListener(this, fieldVo));
    }

    /**
     * Nothing to restore: the picture always comes from the field definition.
     */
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
