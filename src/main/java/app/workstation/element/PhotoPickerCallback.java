/*
 * Handles the photo field's bottom-menu choice. Position 0 launches the camera and position 1 the
 * album, each tagged with the holder's eventTag plus the suffix that onEventMainThread matches.
 * The album also receives the limit and the current URLs.
 */
package app.workstation.element;

import android.content.Context;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;

import java.util.List;

import app.dialog.BottomMenuDialog;

public class PhotoPickerCallback implements BottomMenuDialog.ItemClickCallback {
    public final PhotoElementHolder holder;

    public PhotoPickerCallback(PhotoElementHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(int pos) {
        // Focus is reported before either launch, and for any other position too.
        holder.notifyFocused();

        if (pos == 0) {
            Context context = holder.context;
            PictureSelectActivity.launchCamera(context, PhotoElementHolder.getEventTag(holder) + ".CAMERA");
        } else if (pos == 1) {
            Context context = holder.context;
            int maxCount = PhotoElementHolder.getMaxCount(holder);
            List<String> urls = holder.imageUrls;
            PictureSelectActivity.launchAlbum(context, maxCount, urls, PhotoElementHolder.getEventTag(holder)  + ".PHOTO");
        }
    }
}
