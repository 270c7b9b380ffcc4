/*
 * Acts on the photo source menu: item 0 starts the camera and item 1 the album, each tagged with
 * the selector's action prefix; other items do nothing.
 */
package app.photopicker;

import com.sylefen.saas_reconfiguration.commonUtils.mediaSelector.PhotoSelector;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;

import app.dialog.BottomMenuDialog;

public class PhotoSourceListener implements BottomMenuDialog.ItemClickCallback {
    public final PhotoSelector selector;

    public PhotoSourceListener(PhotoSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            PictureSelectActivity.startCamera(PhotoSelector.getHostContext(this.selector), PhotoSelector.getActionPrefix(this.selector) + ".CAMERA");
        } else if (position == 1) {
            // The album limit is the max count minus the web photos, so max 9 with 3 web photos
            // allows 6; the compressed list is passed along as well.
            PictureSelectActivity.startAlbum(PhotoSelector.getHostContext(this.selector), PhotoSelector.getMaxCount(this.selector) - PhotoSelector.getWebListOf(this.selector).size(), PhotoSelector.getCompressedListOf(this.selector), PhotoSelector.getActionPrefix(this.selector) + ".PHOTO");
        }
    }
}
