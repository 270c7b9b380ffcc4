/*
 * Handles taps on photo tiles: the add tile opens the photo source dialog while the selector is
 * editable, and other tiles open PictureViewerActivity with that entry.
 */
package app.photopicker;

import android.view.View;

import com.sylefen.saas_reconfiguration.commonUtils.mediaSelector.PhotoSelector;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

public class PhotoItemClickListener implements PhotoAdapter.OnPreviewClickListener {
    public final PhotoSelector selector;

    public PhotoItemClickListener(PhotoSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onPreviewClick(View view, int position) {
        // The position is the one captured when the tile was bound; a negative one is ignored.
        if (position < 0) {
            return;
        }
        // The position indexes the display list directly, since the add tile sits in that list
        // too.
        if ("add".equals(PhotoSelector.getDisplayList(this.selector).get(position)) && PhotoSelector.isEditable(this.selector)) {
            this.selector.showPhotoSourceDialog();
        } else {
            // 跳转到大图预览界面
            PictureViewerActivity.start(PhotoSelector.getHostContext(this.selector), PhotoSelector.getDisplayList(this.selector).get(position), false);
        }
    }
}
