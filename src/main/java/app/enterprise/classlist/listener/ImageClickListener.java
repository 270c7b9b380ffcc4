/*
 * Opens the picture viewer for a Q/A image by passing the whole image list and the tapped index,
 * both captured when the listener was made, to PictureViewerActivity.start.
 */
package app.enterprise.classlist.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;

import java.util.ArrayList;

/**
 * 图片点击事件
 */
public class ImageClickListener implements View.OnClickListener {

    public final ClassQaActivity activity;

    public final ArrayList images;

    public final int index;

    public ImageClickListener(ClassQaActivity activity, ArrayList images, int index) {
        this.activity = activity;
        this.images = images;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        PictureViewerActivity.start(ClassQaActivity.getActivity(this.activity), this.images, this.index);
    }
}
