/*
 * Click handler that opens PictureViewerActivity on one fixed URL given at construction. It uses
 * the bound item's context and its isAudioEnabled value.
 */
package app.audio;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

/**
 * @Description:显示图片
 **/
public class QuestionUrlImageListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        PictureViewerActivity.showImage(item.getContext(), url, item.isAudioEnabled());
    }

    public final ExamPageItemHelper item;

    public final String url;

    public QuestionUrlImageListener(ExamPageItemHelper item, String url) {
        this.item = item;
        this.url = url;
    }
}
