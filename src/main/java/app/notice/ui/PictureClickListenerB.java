/*
 * Click handler for an image in a notice row. It opens the picture viewer on the stored picture
 * list at the stored position. Both values are fixed when the listener is created, so each image
 * needs its own instance.
 */
package app.notice.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

import java.util.List;

public class PictureClickListenerB implements View.OnClickListener {

    public final NoticeFragment.NoticeAdapter adapter;
    public final List<String> pictures;
    public final int position;

    public PictureClickListenerB(NoticeFragment.NoticeAdapter adapter, List<String> pictures, int position) {
        this.adapter = adapter;
        this.pictures = pictures;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PictureViewerActivity.start(adapter.context, pictures, position);
    }
}
