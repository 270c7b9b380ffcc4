/*
 * Reacts to a circle chosen on the post question screen by matching the At menu to the circle's
 * publish type, then clearing the invitee list.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import app.circle.picker.CirclePicker;

/**
 * 发帖页圈子选择回调。
 * 根据圈子的发布类型控制菜单项的显隐。
 */
public class PostQuestionCircleSelectListener implements CirclePicker.OnCircleSelectedListener {
    public final PostQuestionActivity activity;

    public PostQuestionCircleSelectListener(PostQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCircleSelected(MyCircleVo circle) {
        // OPB01 or OPV02 shows the At layout if it is hidden. Other types hide the At content,
        // menu panel and spacer when the At content is showing, then hide the At layout and
        // deselect its icon when it is visible.
        if (circle.getPublishType().equals("OPB01")
                || circle.getPublishType().equals("OPV02")) {
            if (PostQuestionActivity.getLayoutAt(activity).getVisibility() == View.GONE) {
                PostQuestionActivity.getLayoutAt(activity).setVisibility(View.VISIBLE);
            }
        } else {
            if (PostQuestionActivity.getContentAtView(activity).getVisibility() == View.VISIBLE) {
                PostQuestionActivity.getContentAtView(activity).setVisibility(View.GONE);
                PostQuestionActivity.getLayoutMenuContent(activity).setVisibility(View.GONE);
                PostQuestionActivity.getKeyboardSpace(activity).setVisibility(View.GONE);
            }
            if (PostQuestionActivity.getLayoutAt(activity).getVisibility() == View.VISIBLE) {
                PostQuestionActivity.getLayoutAt(activity).setVisibility(View.GONE);
                PostQuestionActivity.getIvMenuAt(activity).setSelected(false);
            }
        }

        // Invitees are cleared on every selection, even when the new circle also allows At.
        PostQuestionActivity.clearInviteesOf(activity);
    }
}
