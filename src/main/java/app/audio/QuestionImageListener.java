/*
 * Click handler that opens PictureViewerActivity on the bound question's getUrl(), passing along
 * the item's isAudioEnabled value.
 */
package app.audio;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

/**
 * @Description:显示图片
 **/
public class QuestionImageListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        PictureViewerActivity.showImage(item.getContext(), item.getQuestion().getUrl(), item.isAudioEnabled());
    }

    public final ExamPageItemHelper item;

    public QuestionImageListener(ExamPageItemHelper item) {
        this.item = item;
    }
}
