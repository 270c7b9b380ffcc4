/*
 * Opens the picture viewer on a tapped image, passing the whole picture list and the index of the
 * tapped one through the question activity's host context.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;

import java.util.List;

/**
 * 图片点击监听
 * 
 */
public class CirclePictureClickListener implements View.OnClickListener {

    /**
     * The full list goes to the viewer so it can page past the tapped image; position is the index
     * of the tapped image in this list.
     */
    public final List pictures;
    public final int position;
    public final CircleQuestionInfoActivity activity;

    public CirclePictureClickListener(CircleQuestionInfoActivity activity, List pictures, int position) {
        this.activity = activity;
        this.pictures = pictures;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PictureViewerActivity.start(CircleQuestionInfoActivity.getHostContext(activity), pictures, position);// 展示点击的图片
    }

}
