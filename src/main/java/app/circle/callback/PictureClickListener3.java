/*
 * Opens the picture viewer at the tapped picture of an answer. The picture list and the position
 * are captured when the listener is created.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

import java.util.List;

/**
 * 答案详情，动态的图片查看大图的回调
 */
public class PictureClickListener3 implements View.OnClickListener {
  public final AnswerDetailActivity activity;
  /**
   * The list is kept by reference and handed to the viewer unchanged, with position as the
   * starting index.
   */
  public final List pictures;
  public final int position;

  public PictureClickListener3(AnswerDetailActivity activity, List pictures,
                               int position) {
    this.activity = activity;
    this.pictures = pictures;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // launch picture viewer
    PictureViewerActivity.start(AnswerDetailActivity.getContext(activity), pictures, position);
  }
}
