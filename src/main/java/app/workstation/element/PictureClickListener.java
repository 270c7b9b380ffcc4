/*
 * Opens the picture viewer with the holder's context, passing the field's default value, the same
 * value the element loaded into its image.
 */
package app.workstation.element;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;

public class PictureClickListener implements View.OnClickListener {

    public final PictureElementViewHolder holder;
    public final AppsFieldVo fieldVo;

    public PictureClickListener(PictureElementViewHolder holder, AppsFieldVo fieldVo) {
        this.holder = holder;
        this.fieldVo = fieldVo;
    }

    @Override
    public void onClick(View view) {
        PictureViewerActivity.start(holder.context, fieldVo.getDefaultVal());
    }
}
