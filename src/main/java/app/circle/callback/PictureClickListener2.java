/*
 * Opens the full-screen picture viewer from an image in an answer row. Each thumbnail gets its own
 * listener holding the row's picture list and that picture's position, and a click starts the
 * viewer at that picture.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;

import java.util.List;

public class PictureClickListener2 implements View.OnClickListener {

    public final CircleQuestionInfoActivity.AnswerAdapter host;
    public final List pictures;
    public final int position;

    public PictureClickListener2(CircleQuestionInfoActivity.AnswerAdapter host, List pictures, int position) {
        this.host = host;
        this.pictures = pictures;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PictureViewerActivity.start(host.getAdapterContext(),
                pictures, position);
    }
}
