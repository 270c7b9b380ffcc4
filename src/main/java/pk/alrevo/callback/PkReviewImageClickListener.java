/*
 * Click listener for an image in a review row. It opens the picture viewer with the whole image
 * list and this image's position, using the context of the activity held by the adapter.
 */
package pk.alrevo.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKReviewActivity;

import java.util.List;

public class PkReviewImageClickListener implements View.OnClickListener {
    public final PKReviewActivity.ReviewAdapter holder;
    public final List images;
    /**
     * images and position are captured when the listener is built, so they reflect the row as it
     * was bound.
     */
    public final int position;

    public PkReviewImageClickListener(PKReviewActivity.ReviewAdapter holder, List images, int position) {
        this.holder = holder;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PictureViewerActivity.start(PKReviewActivity.getContext(this.holder.activity), this.images, this.position);
    }
}
