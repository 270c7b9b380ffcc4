/*
 * Sizes a spacer view in the comment dialog to match the reported height of a fixed-height layout,
 * and hides the spacer when that height drops to zero.
 */
package app.comment.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.sylefen.saas_reconfiguration.view.V4_FixedHeightLinearLayout;

public class HeightListener implements V4_FixedHeightLinearLayout.OnHeightChangeListener {

    public final CommentDialog owner;

    public HeightListener(CommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onHeightChanged(int height) {
        if (height == 0) {
            // 高度为0时延后隐藏占位视图
            CommentDialog.getRootLayout(owner).post(new HideViewTask(this));
        } else {
            // A nonzero height, such as 600, makes the spacer visible at exactly that height. The
            // switchPanel call then runs with every flag off.
            CommentDialog.getSpaceView(owner).setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = CommentDialog.getSpaceView(owner).getLayoutParams();
            layoutParams.height = height;
            CommentDialog.getSpaceView(owner).setLayoutParams(layoutParams);
            CommentDialog.switchPanelStatic(owner, false, false, false, false);
        }
    }
}
