/*
 * Click handler that opens PictureViewerActivity on one option image URL, using the context held
 * by the ExamOptionHelper that created it.
 */
package app.audio;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

public class ImageClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        PictureViewerActivity.showImage(helper.context, url, false);
    }

    public final ExamOptionHelper helper;

    public final String url;

    public ImageClickListener(ExamOptionHelper helper, String url) {
        this.helper = helper;
        this.url = url;
    }

}
