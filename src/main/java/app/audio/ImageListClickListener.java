/*
 * Click handler that opens PictureViewerActivity on a list of image URLs starting at the given
 * position. It uses the item's context and passes the item's isAudioEnabled value as the last
 * argument.
 */
package app.audio;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

import java.util.List;

public class ImageListClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        PictureViewerActivity.showImageList(item.getContext(), urls, position, item.isAudioEnabled());
    }

    public final ExamPageItemHelper item;

    public final List urls;

    public final int position;

    public ImageListClickListener(ExamPageItemHelper item, List urls, int position) {
        this.item = item;
        this.urls = urls;
        this.position = position;
    }
}
