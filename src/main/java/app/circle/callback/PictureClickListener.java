/*
 * Opens the picture viewer from the answer detail screen on click, passing the picture list and
 * the index of the clicked picture fixed at construction.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

import java.util.List;

/**
 * 回答页图片点击监听器，打开图片查看器
 */
public class PictureClickListener implements View.OnClickListener {
    public final AnswerDetailActivity activity;
    /**
     * A raw list handed to the viewer as it is; position is the index in it that the viewer is
     * given.
     */
    public final List pictures;
    public final int position;

    public PictureClickListener(AnswerDetailActivity activity, List pictures, int position) {
        this.activity = activity;
        this.pictures = pictures;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PictureViewerActivity.start(AnswerDetailActivity.getContext(activity), pictures, position);
    }
}
